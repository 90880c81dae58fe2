/*
 * Builds the dialog shown before resuming a game mode, with the mode's saved level and three
 * buttons. Continue removes the dialog at once and starts the mode through launchMode. New Game
 * asks for confirmation only when the saved level is above 1, and on Yes resets it to 1. Cancel
 * animates the content out and then removes the dialog. Each button hands its work to a small
 * Runnable that keeps a reference back to this dialog.
 */
package app.dialog;

import app.audio.Analytics;
import app.board.CounterButton;
import app.board.TextLabel;
import app.board.TextureImage;
import app.game.util.Assets;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.galravo.cookieblast.CookieBlastGame;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import game.grid.LevelConfig;

public class AlertDialog extends BaseDialog {

  private BitmapFont font;

  /**
   * Reports the game start to analytics for Arcade, Endless and Puzzle; any other mode logs
   * nothing.
   */
  void launchMode(LevelConfig.GameMode mode) {
    if (mode == LevelConfig.GameMode.Arcade)
      Analytics.getInstance().startGame(Analytics.GameType.ARCADE_GAME);
    else if (mode == LevelConfig.GameMode.Endless)
      Analytics.getInstance().startGame(Analytics.GameType.ENDLESS_GAME);
    else if (mode == LevelConfig.GameMode.Puzzle)
      Analytics.getInstance().startGame(Analytics.GameType.PUZZLE_GAME);
  }

  public AlertDialog(final LevelConfig.GameMode mode) {
    Analytics.getInstance().getGame().logEvent("Dialog_AlertDlg");

    TextureImage halo = new TextureImage(Assets.atlas.findRegion("halo"));
    halo.setPosition(0, 310);
    content.addActor(halo);

    TextureImage missionTitle = new TextureImage(Assets.atlas.findRegion("mission_title"));
    // Children are drawn in the order they are added, so the pig at the same height is drawn over
    // the title, and the halo sits behind both.
    missionTitle.setPosition(((640 - missionTitle.getWidth()) / 2), 558);
    content.addActor(missionTitle);

    TextureImage pig = new TextureImage(Assets.pigAtlas.findRegion("alert_pig"));
    pig.setPosition((640-pig.getWidth())/2, 558);
    content.addActor(pig);

    TextureImage background = new TextureImage(Assets.atlas.findRegion("dialog_bg_pause"));
    background.setSize(439, 488);
    background.setPosition((640 - background.getWidth()) / 2, 72);
    content.addActor(background);

    CounterButton continueButton = new CounterButton(Assets.atlas.findRegion("btn_continue"));
    continueButton.setPosition(191, 350);
    content.addActor(continueButton);
    continueButton.attachAction(Actions.run(new ContinueAction(this, mode)));

    CounterButton newgame = new CounterButton(Assets.atlas.findRegion("btn_newgame"));
    newgame.setPosition(191, 221);
    content.addActor(newgame);
    newgame.attachAction(Actions.run(new NewGameClick(this, mode)));

    CounterButton cancelButton = new CounterButton(Assets.atlas.findRegion("btn_cancel"));
    cancelButton.setPosition(191, 90);
    content.addActor(cancelButton);
    cancelButton.attachAction(Actions.run(new CancelClick(this)));



    // The font comes from the asset manager, so this 0.85 scale changes the one shared instance
    // for every user of that font until it is set again.
    font = CookieBlastGame.assetManager.get("fonts/score3.fnt", BitmapFont.class);
    font.getData().setScale(0.85f);

    // Preferences return 0 for a missing key, so a mode that was never played shows LEVEL 0.
    int currentLevel = CookieBlastGame.prefs.getInteger("CurrentLevel" + LevelConfig.GameMode.toIndex(mode));

    TextLabel levelLabel = new TextLabel("LEVEL " + currentLevel, font);
    levelLabel.setPosition((640-levelLabel.getWidth())/2, 536 - levelLabel.getHeight());
    content.addActor(levelLabel);
  }
}
