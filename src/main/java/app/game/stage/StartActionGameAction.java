/*
 * Starts an ACTION_GAME through Analytics with no saved-level check, unlike the arcade, endless
 * and puzzle start runnables.
 */
package app.game.stage;

import app.audio.Analytics;

class StartActionGameAction implements Runnable {
  final HomeScreen screen;

  StartActionGameAction (final HomeScreen screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    Analytics.getInstance().startGame( Analytics.GameType.ACTION_GAME );
  }
}
