package app.dialog;

import app.game.assets.Assets;
import app.audio.Analytics;
import app.board.CounterButton;
import app.board.TextLabel;
import app.board.TextureImage;
import app.game.grid.GameListener;
import b.b.a.f.a.a.a_2;
import com.galravo.cookieblast.CookieBlastGame;
import com.badlogic.gdx.graphics.g2d.d;

/**
 * Rate prompt dialog; the callback, which may be null, is passed to both answers.
 */
public class RateDialog extends BaseDialog {

    d font;

    public RateDialog(GameListener.AnimationListener dialogCloseListener) {
        Analytics.getInstance().tracker().trackScreen("Dialog_RateDlg");

        TextureImage image = new TextureImage(Assets.instance.getTexture("halo"));
        image.c(0, 363 - 112);
        content.b(image);

        image = new TextureImage(Assets.instance.getTexture("mission_title"));
        image.c(((640 - image.y()) / 2), 541);
        content.b(image);

        image = new TextureImage(Assets.pigs.getTexture("confirm_pig"));
        image.c(((640 - image.y()) / 2), 541);
        content.b(image);

        image = new TextureImage(Assets.instance.getTexture("help_dialog"));
        image.c(((640 - image.y()) / 2), 331);
        content.b(image);

        CounterButton yesButton = new CounterButton(Assets.instance.getTexture("btn_yes"));
        // The 31 is taken from both button x positions, 192 and 410.
        yesButton.c(192 - 31, 287);
        content.b(yesButton);
        yesButton.attachAction(a_2.a(
                new RateYesListener(this, dialogCloseListener)
        ));

        CounterButton noButton = new CounterButton(Assets.instance.getTexture("btn_no"));
        noButton.c(410 - 31, 287);
        content.b(noButton);
        noButton.attachAction(a_2.a(
                new RateNoListener(this, dialogCloseListener)
        ));

        // This font is shared, so its scale of 0.6 is put back to 1 when the dialog closes.
        font = CookieBlastGame.renderer.a("fonts/score3.fnt", d.class);
        font.m().a(0.6f);

        TextLabel label = new TextLabel("Like Cookie Blast?", font);
        // Centred on 640; the top of each label sits at 525, 485 and 445, which are 40 apart.
        label.c((640 - label.y()) / 2, 525 - label.p());
        content.b(label);

        label = new TextLabel("Please rate us 5 star and get", font);
        label.c((640 - label.y()) / 2, 485 - label.p());
        content.b(label);

        label = new TextLabel("Friendly Player achievement.", font);
        label.c((640 - label.y()) / 2, 445 - label.p());
        content.b(label);
    }
}
