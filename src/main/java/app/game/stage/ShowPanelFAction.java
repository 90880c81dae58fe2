package app.game.stage;

/**
 * Calls remove on the screen's blur overlay.
 */
class ShowPanelFAction implements Runnable {
  final HomeScreen screen;

  ShowPanelFAction (final HomeScreen screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    screen.blurOverlay.remove();
  }
}
