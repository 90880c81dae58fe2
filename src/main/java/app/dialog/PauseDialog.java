/*
 * Builds the pause dialog's contents over the play screen: decoration images, a continue button, a
 * home button, and sound and music toggles, plus a retry button only in Action and KidMode levels.
 * Each button's click work is a separate task object given the dialog and, where needed, the
 * screen or mode index. Positions assume a 640-wide layout, and children added later draw over
 * earlier ones.
 */
package app.dialog;

import app.game.util.Assets;
import app.audio.Analytics;
import app.board.CounterButton;
import app.board.MusicButton;
import app.board.SoundToggleButton;
import app.board.TextureImage;
import game.grid.LevelConfig;
import app.game.stage.PlayPage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class PauseDialog extends BaseDialog {

    LevelConfig level;

    public PauseDialog(final PlayPage screen) {
        Analytics.getInstance().getGame().logEvent("Dialog_PauseDlg");

        level = screen.getLevel();

        Actor image = new TextureImage(Assets.atlas.findRegion("halo"));
        image.setPosition(0, 414 - 111);
        content.addActor(image);

        image = new TextureImage(Assets.atlas.findRegion("mission_title"));
        // Centres horizontally in the 640-wide area; e.g. a 300-wide image lands at x 170.
        image.setPosition(((640 - image.getWidth()) / 2), 536);
        content.addActor(image);

        image = new TextureImage(Assets.pigAtlas.findRegion("pause_pig"));
        image.setPosition(((640 - image.getWidth()) / 2), 536);
        content.addActor(image);

        image = new TextureImage(Assets.atlas.findRegion("dialog_bg_pause"));
        image.setPosition(((640 - image.getWidth()) / 2), 113);
        content.addActor(image);

        CounterButton continueButton = new CounterButton(Assets.atlas.findRegion("btn_continue"));
        content.addActor(continueButton);
        continueButton.attachAction(Actions.run(
                new ScheduleCloseTask(this, screen)
        ));

        // The mode index is computed once and handed to the retry task.
        int modeId = LevelConfig.GameMode.toIndex(level.mode);
        CounterButton retryButton = null;

        if(level.mode == LevelConfig.GameMode.Action || level.mode == LevelConfig.GameMode.KidMode) {
            retryButton = new CounterButton(Assets.atlas.findRegion("btn_retry2"));
            retryButton.setPosition(184, 287);
            content.addActor(retryButton);
            retryButton.attachAction(Actions.run(
                    new ScheduleRetryTask(this, modeId, screen)
            ));
        }

        CounterButton homeButton = new CounterButton(Assets.atlas.findRegion("pause_btn_home"));
        content.addActor(homeButton);
        homeButton.attachAction(Actions.run(
                new HomeClickAction(this)
        ));

        // With three buttons they sit at y 397, 287 and 175; with two, continue and home move to
        // 361 and 214 to spread over the same space.
        if(level.mode == LevelConfig.GameMode.Action || level.mode == LevelConfig.GameMode.KidMode) {
            continueButton.setPosition(184, 397);
            homeButton.setPosition(184, 175);
        }
        else {
            continueButton.setPosition(184, 361);
            homeButton.setPosition(184, 214);
        }

        SoundToggleButton soundToggle = new SoundToggleButton();
        soundToggle.setPosition(190, 113);
        content.addActor(soundToggle);

        // Picks its on or off region from the current music state when built.
        MusicButton musicToggle = new MusicButton();
        musicToggle.setPosition(371, 113);
        content.addActor(musicToggle);
    }
}
