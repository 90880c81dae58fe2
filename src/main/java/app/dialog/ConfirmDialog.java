/*
 * Yes/No confirmation dialog that shows a message over the shared dialog frame. Each button first
 * animates the content out through addContentAction. The follow-up action then removes this dialog
 * and only after that calls onYes or onNo on the listener, so the listener runs with the confirm
 * dialog already detached.
 */
package app.dialog;

import app.board.CounterButton;
import app.board.TextLabel;
import app.board.TextureImage;
import app.game.util.Assets;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.galravo.cookieblast.CookieBlastGame;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import game.grid.GameListener;

public class ConfirmDialog extends BaseDialog {
  /**
   * Called from YesHideAction or NoHideAction after this dialog has been removed.
   */
  GameListener.StateListener listener;


  private BitmapFont font;

  public ConfirmDialog(String message, GameListener.StateListener listener) {
    // Yes calls onYes and No calls onNo on this listener.
    this.listener = listener;

    TextureImage halo = new TextureImage(Assets.atlas.findRegion("halo"));
    halo.setPosition(0, 251);
    content.addActor(halo);

    TextureImage missionTitle = new TextureImage(Assets.atlas.findRegion("mission_title"));
    missionTitle.setPosition(((640 - missionTitle.getWidth()) / 2), 541);
    content.addActor(missionTitle);

    TextureImage pig = new TextureImage(Assets.pigAtlas.findRegion("confirm_pig"));
    pig.setPosition((640-pig.getWidth())/2, 541);
    content.addActor(pig);

    TextureImage background = new TextureImage(Assets.atlas.findRegion("help_dialog"));
    background.setPosition((640 - background.getWidth()) / 2, 331);
    content.addActor(background);

    CounterButton yesButton = new CounterButton(Assets.atlas.findRegion("btn_yes"));
    yesButton.setPosition(161, 287);
    content.addActor(yesButton);
    yesButton.attachAction(Actions.run(new YesClick(this)));

    CounterButton noButton = new CounterButton(Assets.atlas.findRegion("btn_no"));
    noButton.setPosition(379, 287);
    content.addActor(noButton);
    noButton.attachAction(Actions.run(new NoClick(this)));


    // The font is shared with its other users through the asset manager, so this 0.8 scale
    // replaces whatever scale they set, such as the alert dialog's 0.85.
    font = CookieBlastGame.assetManager.get("fonts/score3.fnt", BitmapFont.class);
    font.getData().setScale(0.8f);

    TextLabel messageLabel = new TextLabel(message, font);
    // Centres the message horizontally in the 640-wide layout, with its top edge at 491.
    messageLabel.setPosition((640-messageLabel.getWidth())/2, 491 - messageLabel.getHeight());
    content.addActor(messageLabel);
  }
}
