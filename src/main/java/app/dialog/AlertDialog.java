package app.dialog;

import app.audio.Analytics;
import app.board.CounterButton;
import app.board.TextLabel;
import app.board.TextureImage;
import app.util.Assets;
import b.b.a.f.a.a.a_2;
import com.galravo.cookieblast.GameApp;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import game.grid.LevelConfig;

/**
 * Alert offering continue, new game or cancel for a mode, showing the stored current level.
 */
public class AlertDialog extends BaseDialog {

  private BitmapFont font;

  void launchMode(LevelConfig.GameMode mode) {
    // Modes other than Arcade, Endless and Puzzle start nothing here.
    if (mode == LevelConfig.GameMode.Arcade)
      Analytics.getInstance().startGame(Analytics.GameType.ARCADE_GAME);
    else if (mode == LevelConfig.GameMode.Endless)
      Analytics.getInstance().startGame(Analytics.GameType.ENDLESS_GAME);
    else if (mode == LevelConfig.GameMode.Puzzle)
      Analytics.getInstance().startGame(Analytics.GameType.PUZZLE_GAME);
  }

  public AlertDialog(final LevelConfig.GameMode mode) {
    Analytics.getInstance().getTracker().trackScreen("Dialog_AlertDlg");

    TextureImage blue = new TextureImage(Assets.gameAtlas.c("halo"));
    blue.c(0, 310);
    content.b(blue);

    TextureImage missionTitle = new TextureImage(Assets.gameAtlas.c("mission_title"));
    // 640 is the layout width, so this centres the title horizontally.
    missionTitle.c(((640 - missionTitle.y()) / 2), 558);
    content.b(missionTitle);

    TextureImage pig = new TextureImage(Assets.pigAtlas.c("alert_pig"));
    pig.c((640-pig.y())/2, 558);
    content.b(pig);

    TextureImage background = new TextureImage(Assets.gameAtlas.c("dialog_bg_pause"));
    background.d(439, 488);
    background.c((640 - background.y()) / 2, 72);
    content.b(background);

    CounterButton continueButton = new CounterButton(Assets.gameAtlas.c("btn_continue"));
    continueButton.c(191, 350);
    content.b(continueButton);
    continueButton.attachAction(a_2.a(new ContinueAction(this, mode)));

    CounterButton newgame = new CounterButton(Assets.gameAtlas.c("btn_newgame"));
    newgame.c(191, 221);
    content.b(newgame);
    newgame.attachAction(a_2.a(new NewGameClick(this, mode)));

    CounterButton youtubevideo = new CounterButton(Assets.gameAtlas.c("btn_cancel"));
    youtubevideo.c(191, 90);
    content.b(youtubevideo);
    youtubevideo.attachAction(a_2.a(new CancelClick(this)));



    font = GameApp.renderer.a("fonts/score3.fnt", BitmapFont.class);
    // Scales the shared font to 0.85; ConfirmDialog sets the same font to 0.8, so the last dialog
    // built decides its size.
    font.m().a(0.85f);

    int currentLevel = GameApp.preferences.getInteger("CurrentLevel" + LevelConfig.GameMode.toIndex(mode));

    TextLabel Number = new TextLabel("LEVEL " + currentLevel, font);
    // Level text is centred and hangs below y 536 by its own height.
    Number.c((640-Number.y())/2, 536 - Number.p());
    content.b(Number);
  }
}
