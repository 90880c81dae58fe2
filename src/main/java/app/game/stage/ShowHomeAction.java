/*
 * Runnable whose run only calls shareGame on the object returned by Analytics getGame.
 */
package app.game.stage;

import app.audio.Analytics;

class ShowHomeAction implements Runnable {
  final HomeScreen screen;

  ShowHomeAction (final HomeScreen screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    Analytics.getInstance().getGame().shareGame();
  }
}
