package app.dialog;

import app.game.stage.PlayPage;

/**
 * Holds the pause dialog, the mode index that becomes part of the fail-count key, and the play page
 * to restart.
 */
class ScheduleRetryTask implements Runnable {
    final PauseDialog dialog;
    final int modeId;
    final PlayPage screen;

    ScheduleRetryTask(PauseDialog dialog, int modeId, PlayPage screen) {
        this.dialog = dialog;
        this.modeId = modeId;
        this.screen = screen;
    }

    @Override
    public void run() {
        // The retry is queued behind the exit animation, not run immediately.
        dialog.addContentAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new RetryLevelTask(this)));
    }
}
