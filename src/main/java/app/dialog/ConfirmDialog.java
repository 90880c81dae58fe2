package app.dialog;

import app.board.CounterButton;
import app.board.TextLabel;
import app.board.TextureImage;
import app.util.Assets;
import b.b.a.f.a.a.a_2;
import com.galravo.cookieblast.GameApp;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import game.grid.GameListener;

/**
 * Yes/no prompt that reports the choice to a StateListener after it closes.
 */
public class ConfirmDialog extends BaseDialog {
  GameListener.StateListener listener;


  private BitmapFont font;

  public ConfirmDialog(String message, GameListener.StateListener listener) {
    // Yes calls onStateEnter and No calls onStateExit on this listener.
    this.listener = listener;

    TextureImage blue = new TextureImage(Assets.gameAtlas.c("halo"));
    blue.c(0, 251);
    content.b(blue);

    TextureImage missionTitle = new TextureImage(Assets.gameAtlas.c("mission_title"));
    missionTitle.c(((640 - missionTitle.y()) / 2), 541);
    content.b(missionTitle);

    TextureImage pig = new TextureImage(Assets.pigAtlas.c("confirm_pig"));
    pig.c((640-pig.y())/2, 541);
    content.b(pig);

    TextureImage background = new TextureImage(Assets.gameAtlas.c("help_dialog"));
    // Background is centred on the 640-wide layout.
    background.c((640 - background.y()) / 2, 331);
    content.b(background);

    CounterButton yesButton = new CounterButton(Assets.gameAtlas.c("btn_yes"));
    yesButton.c(161, 287);
    content.b(yesButton);
    yesButton.attachAction(a_2.a(new YesClick(this)));

    CounterButton noButton = new CounterButton(Assets.gameAtlas.c("btn_no"));
    noButton.c(379, 287);
    content.b(noButton);
    noButton.attachAction(a_2.a(new NoClick(this)));


    font = GameApp.renderer.a("fonts/score3.fnt", BitmapFont.class);
    // This shared font is also set to 0.85 by AlertDialog; whichever dialog is built last decides.
    font.m().a(0.8f);

    TextLabel Number = new TextLabel(message, font);
    // Message is centred and hangs below y 491 by its own height.
    Number.c((640-Number.y())/2, 491 - Number.p());
    content.b(Number);
  }
}
