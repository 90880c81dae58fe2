/*
 * Answers the New Game confirmation. Yes resets the mode's saved level to 1, writes it, starts the
 * mode and logs the click. No does nothing more, because the confirm dialog has already removed
 * itself.
 */
package app.dialog;

import app.audio.Analytics;
import com.galravo.cookieblast.CookieBlastGame;
import game.grid.GameListener;
import game.grid.LevelConfig;

class NewGameListener implements GameListener.StateListener {
  final NewGameClick owner;
  NewGameListener(NewGameClick owner) {
    this.owner = owner;
  }

  @Override
  public void onYes() {
    CookieBlastGame.prefs.putInteger("CurrentLevel" + LevelConfig.GameMode.toIndex(owner.mode), 1);
    CookieBlastGame.prefs.flush();

    owner.dialog.launchMode(owner.mode);

    Analytics.getInstance().getGame().logClick("AlertDlg", "" + owner.mode + "_NewGame");
  }

  @Override
  public void onNo() {

  }
}
