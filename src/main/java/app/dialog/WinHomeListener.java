package app.dialog;

import game.grid.LevelConfig;
import b.b.a.f.a.a.a_2;

/**
 * Runs the home handling as an action on the dialog content.
 */
class WinHomeListener implements Runnable {
    final WinDialog dialog;
    final LevelConfig level;

    WinHomeListener(WinDialog dialog, LevelConfig level) {
        this.dialog = dialog;
        this.level = level;
    }

    @Override
    public void run() {
        dialog.addContentAction(a_2.a(
                new WinHomeAction(this)
        ));
    }
}
