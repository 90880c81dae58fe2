/*
 * Continue handler of the alert dialog: it removes the dialog at once, without the closing
 * animation, starts the stored mode and logs the click as the mode's text followed by _Continue.
 */
package app.dialog;

import app.audio.Analytics;
import game.grid.LevelConfig;

class ContinueAction implements Runnable {
  final AlertDialog dialog;
  final LevelConfig.GameMode mode;

  ContinueAction(AlertDialog dialog, LevelConfig.GameMode mode) {
    this.dialog = dialog;
    this.mode = mode;
  }
  @Override
  public void run () {
    dialog.remove();
    dialog.launchMode(mode);

    Analytics.getInstance().getGame().logClick("AlertDlg", "" + mode + "_Continue");
  }
}
