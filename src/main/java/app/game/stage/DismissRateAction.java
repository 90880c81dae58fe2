/*
 * Handles the rate button: stores dontshowagain as true and flushes it, logs a RateButton click
 * under MainStage, then calls rateGame.
 */
package app.game.stage;

import app.audio.Analytics;
import com.galravo.cookieblast.CookieBlastGame;

class DismissRateAction implements Runnable {
  final HomeScreen screen;

  DismissRateAction (final HomeScreen screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    CookieBlastGame.prefs.putBoolean( "dontshowagain", true );
    CookieBlastGame.prefs.flush();
    Analytics.getInstance().getGame().logClick( "MainStage", "RateButton" );
    Analytics.getInstance().getGame().rateGame();
  }
}
