/*
 * Builds the rating prompt: decoration images, three centred lines of text, and yes and no
 * buttons. Each button runs a listener that queues a closing action through the dialog. That
 * action removes the dialog, records the choice, calls the given listener if there is one and puts
 * the shared font back to scale 1.
 */
package app.dialog;

import app.game.util.Assets;
import app.audio.Analytics;
import app.board.CounterButton;
import app.board.TextLabel;
import app.board.TextureImage;
import game.grid.GameListener;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.galravo.cookieblast.CookieBlastGame;
import com.badlogic.gdx.graphics.g2d.BitmapFont;

public class RateDialog extends BaseDialog {

    /**
     * Shared font from the asset manager, kept in a field so the closing actions can reset its
     * scale.
     */
    BitmapFont font;

    public RateDialog(GameListener.AnimationListener dialogCloseListener) {
        Analytics.getInstance().getGame().logEvent("Dialog_RateDlg");

        TextureImage image = new TextureImage(Assets.atlas.findRegion("halo"));
        image.setPosition(0, 363 - 112);
        content.addActor(image);

        image = new TextureImage(Assets.atlas.findRegion("mission_title"));
        image.setPosition(((640 - image.getWidth()) / 2), 541);
        content.addActor(image);

        image = new TextureImage(Assets.pigAtlas.findRegion("confirm_pig"));
        image.setPosition(((640 - image.getWidth()) / 2), 541);
        content.addActor(image);

        image = new TextureImage(Assets.atlas.findRegion("help_dialog"));
        image.setPosition(((640 - image.getWidth()) / 2), 331);
        content.addActor(image);

        CounterButton yesButton = new CounterButton(Assets.atlas.findRegion("btn_yes"));
        // Yes and no sit at x 161 and 379, both at y 287.
        yesButton.setPosition(192 - 31, 287);
        content.addActor(yesButton);
        yesButton.attachAction(Actions.run(
                new RateYesListener(this, dialogCloseListener)
        ));

        CounterButton noButton = new CounterButton(Assets.atlas.findRegion("btn_no"));
        noButton.setPosition(410 - 31, 287);
        content.addActor(noButton);
        noButton.attachAction(Actions.run(
                new RateNoListener(this, dialogCloseListener)
        ));

        font = CookieBlastGame.assetManager.get("fonts/score3.fnt", BitmapFont.class);
        // This scales the shared font everywhere. Each TextLabel below records 0.6 when built and
        // re-applies it in draw, so the labels keep this size after the closing actions restore
        // the scale to 1.
        font.getData().setScale(0.6f);

        TextLabel label = new TextLabel("Like Cookie Blast?", font);
        // Centres the line with its top at y 525; the lines are 40 apart, e.g. a 20-high label
        // sits at y 505.
        label.setPosition((640 - label.getWidth()) / 2, 525 - label.getHeight());
        content.addActor(label);

        label = new TextLabel("Please rate us 5 star and get", font);
        label.setPosition((640 - label.getWidth()) / 2, 485 - label.getHeight());
        content.addActor(label);

        label = new TextLabel("Friendly Player achievement.", font);
        label.setPosition((640 - label.getWidth()) / 2, 445 - label.getHeight());
        content.addActor(label);
    }
}
