/*
 * Runnable that logs an Achievement click under MainStage, then calls showAchievements on the
 * object Analytics returns from getGame.
 */
package app.game.stage;

import app.audio.Analytics;

class OpenAchievementAction implements Runnable {
  final HomeScreen screen;

  OpenAchievementAction (final HomeScreen screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    Analytics.getInstance().getGame().logClick( "MainStage", "Achievement" );
    Analytics.getInstance().getGame().showAchievements();
  }
}
