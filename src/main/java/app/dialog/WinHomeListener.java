/*
 * Click handler for the win dialog's home button. It queues a WinHomeAction through the dialog,
 * which reads the dialog and level back from this object.
 */
package app.dialog;

import game.grid.LevelConfig;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class WinHomeListener implements Runnable {
    final WinDialog dialog;
    final LevelConfig level;

    WinHomeListener(WinDialog dialog, LevelConfig level) {
        this.dialog = dialog;
        this.level = level;
    }

    @Override
    public void run() {
        dialog.addContentAction(Actions.run(
                new WinHomeAction(this)
        ));
    }
}
