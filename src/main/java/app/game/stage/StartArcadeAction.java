/*
 * Starts arcade mode directly when the saved CurrentLevel3 is 1, or is absent and so defaults to
 * 1. Any higher value, such as 5, adds an Arcade AlertDialog to the screen instead of starting.
 */
package app.game.stage;

import app.audio.Analytics;
import app.dialog.AlertDialog;
import com.galravo.cookieblast.CookieBlastGame;
import game.grid.LevelConfig;

class StartArcadeAction implements Runnable {
  final HomeScreen screen;

  StartArcadeAction (final HomeScreen screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    if ( CookieBlastGame.prefs.getInteger( "CurrentLevel3", 1 ) > 1 ) {
      final AlertDialog dialog = new AlertDialog( LevelConfig.GameMode.Arcade );
      screen.addActor( dialog );
    }

    else {
      Analytics.getInstance().startGame( Analytics.GameType.ARCADE_GAME );
    }
  }
}
