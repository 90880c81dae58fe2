/*
 * Click handler for the win dialog's retry button. It queues a WinRetryAction through the dialog,
 * and that action uses this object's dialog, level and screen to close the dialog, log the click
 * and restart the level.
 */
package app.dialog;

import game.grid.LevelConfig;
import app.game.stage.PlayPage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class WinRetryListener implements Runnable {
    final WinDialog dialog;
    final PlayPage screen;
    final LevelConfig level;

    WinRetryListener(WinDialog dialog, LevelConfig level, PlayPage screen) {
        this.dialog = dialog;
        this.level = level;
        this.screen = screen;
    }

    @Override
    public void run() {
        dialog.addContentAction(Actions.run(
                new WinRetryAction(this)
        ));
    }
}
