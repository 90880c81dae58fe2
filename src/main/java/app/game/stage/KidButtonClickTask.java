package app.game.stage;

import app.audio.Analytics;

/**
 * Starts the kid game without checking any stored level first.
 */
class KidButtonClickTask implements Runnable {
  final HomeScreen screen;

  KidButtonClickTask (final HomeScreen screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    // No saved level is read, so this mode never asks to continue.
    Analytics.getInstance().startGame( Analytics.GameType.KID_GAME );
  }
}
