package app.dialog;

import app.game.assets.Assets;
import app.audio.Analytics;
import app.board.CounterButton;
import app.board.MusicButton;
import app.board.SoundToggleButton;
import app.board.TextureImage;
import game.grid.LevelConfig;
import app.game.stage.PlayPage;
import b.b.a.f.a.a.a_2;
import b.b.a.f.a.b_2;

/**
 * Pause dialog; the Retry button is added only in the Action and KidMode modes.
 */
public class PauseDialog extends BaseDialog {

    LevelConfig level;

    public PauseDialog(final PlayPage screen) {
        Analytics.getInstance().tracker().trackScreen("Dialog_PauseDlg");

        level = screen.getLevel();

        b_2 image = new TextureImage(Assets.instance.getTexture("halo"));
        // The offset is 414 - 111 = 303.
        image.c(0, 414 - 111);
        content.b(image);

        image = new TextureImage(Assets.instance.getTexture("mission_title"));
        // Centred on a 640-wide layout.
        image.c(((640 - image.y()) / 2), 536);
        content.b(image);

        image = new TextureImage(Assets.pigs.getTexture("pause_pig"));
        image.c(((640 - image.y()) / 2), 536);
        content.b(image);

        image = new TextureImage(Assets.instance.getTexture("dialog_bg_pause"));
        image.c(((640 - image.y()) / 2), 113);
        content.b(image);

        CounterButton continueButton = new CounterButton(Assets.instance.getTexture("btn_continue"));
        content.b(continueButton);
        continueButton.attachAction(a_2.a(
                new ScheduleCloseTask(this, screen)
        ));

        // Computed here because the retry task needs the mode index.
        int modeId = LevelConfig.GameMode.toIndex(level.mode);
        CounterButton retryButton = null;

        if(level.mode == LevelConfig.GameMode.Action || level.mode == LevelConfig.GameMode.KidMode) {
            retryButton = new CounterButton(Assets.instance.getTexture("btn_retry2"));
            retryButton.c(184, 287);
            content.b(retryButton);
            retryButton.attachAction(a_2.a(
                    new ScheduleRetryTask(this, modeId, screen)
            ));
        }

        CounterButton homeButton = new CounterButton(Assets.instance.getTexture("pause_btn_home"));
        content.b(homeButton);
        homeButton.attachAction(a_2.a(
                new HomeClickAction(this)
        ));

        // When there are three buttons they are spaced 397/287/175, and when there are two they
        // use 361/214.
        if(level.mode == LevelConfig.GameMode.Action || level.mode == LevelConfig.GameMode.KidMode) {
            continueButton.c(184, 397);
            homeButton.c(184, 175);
        }
        else {
            continueButton.c(184, 361);
            homeButton.c(184, 214);
        }

        // The sound and music toggles sit on the bottom row at y 113.
        SoundToggleButton soundToggle = new SoundToggleButton();
        soundToggle.c(190, 113);
        content.b(soundToggle);

        MusicButton musicToggle = new MusicButton();
        musicToggle.c(371, 113);
        content.b(musicToggle);
    }
}
