package app.game.stage;

/**
 * Calls remove on the achievement dialog, the same as ShowPanelGAction.
 */
class ShowPanelGAltAction implements Runnable {
  final HomeScreen screen;

  ShowPanelGAltAction (final HomeScreen screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    screen.achievementDialog.remove();
  }
}
