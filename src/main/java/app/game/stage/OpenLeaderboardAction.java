/*
 * Runnable that logs a Leaderboard click under MainStage, then calls showLeaderboards on the
 * object Analytics returns from getGame.
 */
package app.game.stage;

import app.audio.Analytics;

class OpenLeaderboardAction implements Runnable {
  final HomeScreen screen;

  OpenLeaderboardAction (final HomeScreen screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    Analytics.getInstance().getGame().logClick( "MainStage", "Leaderboard" );
    Analytics.getInstance().getGame().showLeaderboards();
  }
}
