/*
 * New Game handler of the alert dialog: when the mode's saved level is above 1 it opens a
 * confirmation on top of the alert; at level 1, or with no saved level, the click does nothing.
 */
package app.dialog;

import com.galravo.cookieblast.CookieBlastGame;
import game.grid.LevelConfig;

class NewGameClick implements Runnable {
  final AlertDialog dialog;
  final LevelConfig.GameMode mode;

  NewGameClick(AlertDialog dialog, LevelConfig.GameMode mode) {
    this.dialog = dialog;
    this.mode = mode;
  }

  @Override
  public void run() {
    if (CookieBlastGame.prefs.getInteger("CurrentLevel" + LevelConfig.GameMode.toIndex(mode)) > 1)
    {
      ConfirmDialog confirmDialog = new ConfirmDialog("Are you sure?", new NewGameListener(this));
      dialog.addActor(confirmDialog);
    }
  }
}
