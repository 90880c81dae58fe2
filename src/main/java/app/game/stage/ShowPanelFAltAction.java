package app.game.stage;

/**
 * Calls remove on the blur overlay, the same as ShowPanelFAction.
 */
class ShowPanelFAltAction implements Runnable {
  final HomeScreen screen;

  ShowPanelFAltAction (final HomeScreen screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    screen.blurOverlay.remove();
  }
}
