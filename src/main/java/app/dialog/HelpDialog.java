package app.dialog;

import app.audio.Analytics;
import app.board.TextLabel;
import app.board.TextureActor;
import app.board.TextureImage;
import app.effects.AnimationEffect;
import app.game.util.ActionRunner;
import app.game.util.Assets;
import com.galravo.cookieblast.GameListener;

/**
 * Help screen listing the game modes and boosters; text is placed on a 640-wide layout with y
 * counted upward, so each label subtracts its own height from a top edge.
 */
public class HelpDialog extends BaseDialog {
    b.b.a.f.a.e boosterGroup;

	com.badlogic.gdx.graphics.g2d.d f;
	public HelpDialog() {
		Analytics.getInstance().getTracker().trackScreen("Dialog_HelpDlg");
        // The background is added to the dialog itself before initLayout, so it sits behind the
        // content group.
        TextureImage bg = new TextureImage(new com.badlogic.gdx.graphics.g2d.q(GameListener.renderer.a("backgrounds/play_bg.png", b.b.a.d.p.class)));
        bg.c(0, 0);
        super.b(bg);
		initLayout();
        f = GameListener.renderer.a("fonts/score3.fnt", com.badlogic.gdx.graphics.g2d.d.class);
        // This scale stays on the shared font asset, so other dialogs that load the same font see
        // 0.65 until they set their own scale.
        f.m().a(0.65f);
        TextLabel lb = new TextLabel("HOW TO PLAY", f);
        // Centres the title horizontally: with a label 300 wide, x = (640 - 300) / 2 = 170.
        lb.c((640 - lb.y()) / 2, 760 - lb.p());
        content.b(lb);
        // The title is added a second time at the same position, drawing over the first one.
        TextLabel lb1 = new TextLabel("HOW TO PLAY", f);
        lb1.c((640 - lb1.y()) / 2, 760 - lb1.p());
        content.b(lb1);

        TextLabel t1 = new TextLabel("Tap on 3 or more connected identical", f);
        t1.c(30, 705 - t1.p());
        content.b(t1);
        TextLabel t2 = new TextLabel("Cookie to remove them", f);
        t2.c(30, 665 - t2.p());
        content.b(t2);

        TextLabel t3 = new TextLabel("* Action mode: maximize your points", f);
        t3.c(30, 595 - t3.p());
        content.b(t3);
        TextLabel t4 = new TextLabel("in 120-second", f);
        t4.c(30, 555 - t4.p());
        content.b(t4);

        TextLabel t5 = new TextLabel("* Puzzle mode: collect specific cookies", f);
        t5.c(30, 485 - t5.p());
        content.b(t5);
        TextLabel t6 = new TextLabel("to pass level", f);
        t6.c(30, 445 - t6.p());
        content.b(t6);

        TextLabel t7 = new TextLabel("* Arcade mode: clear all backplane then", f);
        t7.c(30, 375 - t7.p());
        content.b(t7);
        TextLabel t8 = new TextLabel("move Cookie Star to bottom to pass level", f);
        t8.c(30, 335 - t8.p());
        content.b(t8);

        TextLabel t9 = new TextLabel("* Endless mode: try to get target score", f);
        t9.c(30, 265 - t9.p());
        content.b(t9);
        TextLabel t10 = new TextLabel("& pass many challenging levels", f);
        t10.c(30, 225 - t10.p());
        content.b(t10);
        /**
         * BOOSTER INTRO
         */
        boosterGroup = new b.b.a.f.a.e();
        // The whole booster block is shifted up by 100, so its child y values are relative to this
        // offset.
        boosterGroup.c(0, 100);
        TextLabel TitleBooster = new TextLabel("BOOSTERS", f);
        TitleBooster.c((640 - TitleBooster.y()) / 2, 780 - TitleBooster.p());
        boosterGroup.b(TitleBooster);

        TextureActor booster1 = new TextureActor(Assets.uiAtlas.c("booster_boom_Type3"), 130, 130);
        booster1.c(-10, 785 - booster1.p());
        ActionRunner.animateIcon(booster1);

        boosterGroup.b(booster1);
        TextLabel booster1Label = new TextLabel("Boom", f);
        booster1Label.c(150, 705 - booster1Label.p());
        boosterGroup.b(booster1Label);
        TextureActor booster2 = new TextureActor(Assets.uiAtlas.c("booster_thunderh_Type3"), 130, 130);
        booster2.c(20, 655 - booster2.p());
        ActionRunner.animateIcon(booster2);

        boosterGroup.b(booster2);
        TextLabel booster2Label = new TextLabel("Thunder Horizontal", f);
        booster2Label.c(150, 625 - booster2Label.p());
        boosterGroup.b(booster2Label);

        TextureActor booster3 = new TextureActor(Assets.uiAtlas.c("booster_thunderv_Type3"), 130, 130);
        booster3.c(20, 550 - booster3.p());
        ActionRunner.animateIcon(booster3);
        boosterGroup.b(booster3);
        TextLabel booster3Label = new TextLabel("Thunder Vertical", f);
        booster3Label.c(150, 520 - booster3Label.p());
        boosterGroup.b(booster3Label);



        // The three clock pieces share one position and size; the two hands are added before the
        // face, so the face draws on top of them.
        TextureImage booster4LabelImage1= new TextureImage( Assets.uiAtlas.c("booster_clock_small"));
        // The offset uses booster3's height rather than this image's, so the clock's placement
        // follows the Thunder Vertical icon.
        booster4LabelImage1.c(40,  490 - booster3.p());
        booster4LabelImage1.d(80,80);
        // Rotation origin at the centre of the 80x80 image, so the hands spin about the clock's
        // middle.
        booster4LabelImage1.b(40,40);
        // The two hands rotate at different rates, 18 and 3.
        booster4LabelImage1.a(ActionRunner.rotateForever(18));
        boosterGroup.b(booster4LabelImage1);
        TextureImage booster4LabelImage2= new TextureImage( Assets.uiAtlas.c("booster_clock_big"));
        booster4LabelImage2.c(40, 490 - booster3.p());
        booster4LabelImage2.d(80,80);
        booster4LabelImage2.b(40,40);
        booster4LabelImage2.a(ActionRunner.rotateForever(3));
        boosterGroup.b(booster4LabelImage2);
        TextureImage booster4LabelImage3= new TextureImage( Assets.uiAtlas.c("booster_clock_bg_Type3"));
        booster4LabelImage3.c(40, 490 - booster3.p());
        booster4LabelImage3.d(80,80);
        boosterGroup.b(booster4LabelImage3);

        TextLabel booster4Label = new TextLabel("Add more 5 seconds", f);
        booster4Label.c(150, 425 - booster4Label.p());
        boosterGroup.b(booster4Label);

        TextureActor booster5 = new TextureActor(Assets.uiAtlas.c("booster_special_Type3"), 130, 130);
        booster5.c(20, 340 - booster5.p());
        boosterGroup.b(booster5);

        AnimationEffect effect = new AnimationEffect(Assets.effectAtlas.b("booster_special"), 0.4f) ;
        // Scales the effect to 0.8667 of its size, about 13/15; for a 150-wide frame this gives
        // 130, matching the 130x130 booster icons.
        effect.d(effect.y() * 0.86666666666666666666666666666667f, effect.p() * 0.866666666666666666f);
        // Positions the scaled effect over booster5; the y offset follows that icon's height.
        effect.c(55.5333333f, 338 - booster5.p() + 60.666668f);
        boosterGroup.b(effect);
        TextLabel booster5Label = new TextLabel("Blast all Cookie", f);
        booster5Label.c(150, 325 - booster5Label.p());
        boosterGroup.b(booster5Label);
        TextLabel booster5_1Label = new TextLabel("have same color", f);
        booster5_1Label.c(150, 295 - booster5_1Label.p());
        boosterGroup.b(booster5_1Label);

        TextureActor booster6=new TextureActor(Assets.uiAtlas.c("booster_power_Type3"), 130, 130);
        booster6.c(20, 235 - booster6.p());
        ActionRunner.animateIcon(booster6);
        boosterGroup.b(booster6);
        TextLabel booster6Label = new TextLabel("Double score", f);
        booster6Label.c(150,230 - booster6Label.p());
        boosterGroup.b(booster6Label);
        TextLabel booster6_1Label = new TextLabel("you get in 8 seconds", f);
        booster6_1Label.c(150, 200 - booster6_1Label.p());
        boosterGroup.b(booster6_1Label);


        // The boosters group is built here but not added to content.
        a(b.b.a.f.a.j.enabled);
        a(new ClickButton(this));
        // Reports display state 4 while help is open; RetryLevelTask resets it to 0.
        Analytics.getInstance().getTracker().setDisplayState(4);
	}

}
