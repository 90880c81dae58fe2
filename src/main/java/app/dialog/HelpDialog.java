/*
 * Builds a full-screen help page: a play background behind the content, labels describing the four
 * game modes, and a group laying out booster icons with short captions. All labels use one shared
 * bitmap font scaled to 0.65. Each y is a fixed top edge minus the actor's height, so text hangs
 * from that edge in a 640-wide layout. Construction logs an analytics event first, and ends by
 * making the dialog touchable and giving it a ClickButton listener built with itself.
 */
package app.dialog;

import app.audio.Analytics;
import app.board.TextLabel;
import app.board.TextureActor;
import app.board.TextureImage;
import app.effects.AnimationEffect;
import app.game.util.ActionRunner;
import app.game.util.Assets;
import com.galravo.cookieblast.CookieBlastGame;

public class HelpDialog extends BaseDialog {
    /**
     * Collects the booster intro; the group's position of (0, 100) shifts every child's
     * coordinates up by 100.
     */
    com.badlogic.gdx.scenes.scene2d.Group boosterGroup;

	/**
	 * The asset manager hands back the same loaded font to every caller, so the scale set here
	 * also changes how other users of fonts/score3.fnt draw it until someone resets it.
	 */
	com.badlogic.gdx.graphics.g2d.BitmapFont font;
	public HelpDialog() {
		Analytics.getInstance().getGame().logEvent("Dialog_HelpDlg");
        // The background is added to the dialog itself before init() runs again, so it sits behind the
        // content group.
        TextureImage bg = new TextureImage(new com.badlogic.gdx.graphics.g2d.TextureRegion(CookieBlastGame.assetManager.get("backgrounds/play_bg.png", com.badlogic.gdx.graphics.Texture.class)));
        bg.setPosition(0, 0);
        super.addActor(bg);
		init();
        font = CookieBlastGame.assetManager.get("fonts/score3.fnt", com.badlogic.gdx.graphics.g2d.BitmapFont.class);
        font.getData().setScale(0.65f);
        TextLabel title = new TextLabel("HOW TO PLAY", font);
        // Centres on 640 units and hangs from y 760: a 300-wide label lands at x 170.
        title.setPosition((640 - title.getWidth()) / 2, 760 - title.getHeight());
        content.addActor(title);
        TextLabel titleCopy = new TextLabel("HOW TO PLAY", font);
        titleCopy.setPosition((640 - titleCopy.getWidth()) / 2, 760 - titleCopy.getHeight());
        content.addActor(titleCopy);

        TextLabel t1 = new TextLabel("Tap on 3 or more connected identical", font);
        t1.setPosition(30, 705 - t1.getHeight());
        content.addActor(t1);
        TextLabel t2 = new TextLabel("Cookie to remove them", font);
        t2.setPosition(30, 665 - t2.getHeight());
        content.addActor(t2);

        TextLabel t3 = new TextLabel("* Action mode: maximize your points", font);
        t3.setPosition(30, 595 - t3.getHeight());
        content.addActor(t3);
        TextLabel t4 = new TextLabel("in 120-second", font);
        t4.setPosition(30, 555 - t4.getHeight());
        content.addActor(t4);

        TextLabel t5 = new TextLabel("* Puzzle mode: collect specific cookies", font);
        t5.setPosition(30, 485 - t5.getHeight());
        content.addActor(t5);
        TextLabel t6 = new TextLabel("to pass level", font);
        t6.setPosition(30, 445 - t6.getHeight());
        content.addActor(t6);

        TextLabel t7 = new TextLabel("* Arcade mode: clear all backplane then", font);
        t7.setPosition(30, 375 - t7.getHeight());
        content.addActor(t7);
        TextLabel t8 = new TextLabel("move Cookie Star to bottom to pass level", font);
        t8.setPosition(30, 335 - t8.getHeight());
        content.addActor(t8);

        TextLabel t9 = new TextLabel("* Endless mode: try to get target score", font);
        t9.setPosition(30, 265 - t9.getHeight());
        content.addActor(t9);
        TextLabel t10 = new TextLabel("& pass many challenging levels", font);
        t10.setPosition(30, 225 - t10.getHeight());
        content.addActor(t10);
        /**
         * BOOSTER INTRO
         */
        boosterGroup = new com.badlogic.gdx.scenes.scene2d.Group();
        boosterGroup.setPosition(0, 100);
        TextLabel boosterTitle = new TextLabel("BOOSTERS", font);
        boosterTitle.setPosition((640 - boosterTitle.getWidth()) / 2, 780 - boosterTitle.getHeight());
        boosterGroup.addActor(boosterTitle);

        // Booster icons are forced to 130 by 130, so this one's y is 785 - 130 = 655 inside the
        // group.
        TextureActor booster1 = new TextureActor(Assets.atlas.findRegion("booster_boom_Type3"), 130, 130);
        booster1.setPosition(-10, 785 - booster1.getHeight());
        // pulse is applied to the Boom, both Thunder and Power icons; the special booster gets an
        // animation overlay instead.
        ActionRunner.pulse(booster1);

        boosterGroup.addActor(booster1);
        TextLabel booster1Label = new TextLabel("Boom", font);
        // Captions start at x 150, exactly where the icons at x 20 with width 130 end.
        booster1Label.setPosition(150, 705 - booster1Label.getHeight());
        boosterGroup.addActor(booster1Label);
        TextureActor booster2 = new TextureActor(Assets.atlas.findRegion("booster_thunderh_Type3"), 130, 130);
        booster2.setPosition(20, 655 - booster2.getHeight());
        ActionRunner.pulse(booster2);

        boosterGroup.addActor(booster2);
        TextLabel booster2Label = new TextLabel("Thunder Horizontal", font);
        booster2Label.setPosition(150, 625 - booster2Label.getHeight());
        boosterGroup.addActor(booster2Label);

        TextureActor booster3 = new TextureActor(Assets.atlas.findRegion("booster_thunderv_Type3"), 130, 130);
        booster3.setPosition(20, 550 - booster3.getHeight());
        ActionRunner.pulse(booster3);
        boosterGroup.addActor(booster3);
        TextLabel booster3Label = new TextLabel("Thunder Vertical", font);
        booster3Label.setPosition(150, 520 - booster3Label.getHeight());
        boosterGroup.addActor(booster3Label);



        // The clock is three 80 by 80 images stacked at one spot; its y uses booster3's height of
        // 130, giving 490 - 130 = 360.
        TextureImage clockSmall= new TextureImage( Assets.atlas.findRegion("booster_clock_small"));
        clockSmall.setPosition(40,  490 - booster3.getHeight());
        clockSmall.setSize(80,80);
        // Origin (40, 40) is the centre of the 80 by 80 image, so the hand spins in place rather
        // than around its corner.
        clockSmall.setOrigin(40,40);
        clockSmall.addAction(ActionRunner.rotateForever(18));
        boosterGroup.addActor(clockSmall);
        TextureImage clockBig= new TextureImage( Assets.atlas.findRegion("booster_clock_big"));
        clockBig.setPosition(40, 490 - booster3.getHeight());
        clockBig.setSize(80,80);
        clockBig.setOrigin(40,40);
        // Each hand gets its own rotateForever argument: 18 for the small one, 3 for the big one.
        clockBig.addAction(ActionRunner.rotateForever(3));
        boosterGroup.addActor(clockBig);
        // Added last, so scene2d draws this background after, and therefore over, both hands; it
        // does not rotate.
        TextureImage clockBackground= new TextureImage( Assets.atlas.findRegion("booster_clock_bg_Type3"));
        clockBackground.setPosition(40, 490 - booster3.getHeight());
        clockBackground.setSize(80,80);
        boosterGroup.addActor(clockBackground);

        TextLabel booster4Label = new TextLabel("Add more 5 seconds", font);
        booster4Label.setPosition(150, 425 - booster4Label.getHeight());
        boosterGroup.addActor(booster4Label);

        TextureActor booster5 = new TextureActor(Assets.atlas.findRegion("booster_special_Type3"), 130, 130);
        booster5.setPosition(20, 340 - booster5.getHeight());
        boosterGroup.addActor(booster5);

        // An animation built from the booster_special sprites, with 0.4 as its second argument,
        // plays over the special booster icon.
        AnimationEffect effect = new AnimationEffect(Assets.animations.createSprites("booster_special"), 0.4f) ;
        // Shrinks the effect to about 0.867 of its own size on both axes.
        effect.setSize(effect.getWidth() * 0.86666666666666666666666666666667f, effect.getHeight() * 0.866666666666666666f);
        // The y follows booster5's height: 338 - 130 + 60.67 gives about 268.67, over the icon
        // that sits at y 210.
        effect.setPosition(55.5333333f, 338 - booster5.getHeight() + 60.666668f);
        boosterGroup.addActor(effect);
        TextLabel booster5Label = new TextLabel("Blast all Cookie", font);
        booster5Label.setPosition(150, 325 - booster5Label.getHeight());
        boosterGroup.addActor(booster5Label);
        TextLabel booster5_1Label = new TextLabel("have same color", font);
        booster5_1Label.setPosition(150, 295 - booster5_1Label.getHeight());
        boosterGroup.addActor(booster5_1Label);

        TextureActor booster6=new TextureActor(Assets.atlas.findRegion("booster_power_Type3"), 130, 130);
        booster6.setPosition(20, 235 - booster6.getHeight());
        ActionRunner.pulse(booster6);
        boosterGroup.addActor(booster6);
        TextLabel booster6Label = new TextLabel("Double score", font);
        booster6Label.setPosition(150,230 - booster6Label.getHeight());
        boosterGroup.addActor(booster6Label);
        TextLabel booster6_1Label = new TextLabel("you get in 8 seconds", font);
        booster6_1Label.setPosition(150, 200 - booster6_1Label.getHeight());
        boosterGroup.addActor(booster6_1Label);


        // Touch must be enabled on the dialog itself so the ClickButton listener receives taps
        // anywhere on it.
        setTouchable(com.badlogic.gdx.scenes.scene2d.Touchable.enabled);
        addListener(new ClickButton(this));
        Analytics.getInstance().getGame().showSmartWall(4);
	}

}
