/*
 * Asks the pause dialog to run its content exit action, which ends with a CloseMissionTask that
 * removes the dialog and resumes play.
 */
package app.dialog;

import app.game.stage.PlayPage;

class ScheduleCloseTask implements Runnable {
    final PauseDialog dialog;
    final PlayPage screen;

    ScheduleCloseTask(PauseDialog dialog, PlayPage screen) {
        this.dialog = dialog;
        this.screen = screen;
    }

    @Override
    public void run() {
        dialog.addContentAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new CloseMissionTask(this)));
    }
}
