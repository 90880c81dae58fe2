package app.game.stage;

/**
 * Calls remove on the screen's blur overlay.
 */
class RemoveBlurAction implements Runnable {
  final HomeScreen screen;

  RemoveBlurAction (final HomeScreen screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    // After this, the overlay's getStage is null.
    screen.blurOverlay.remove();
  }
}
