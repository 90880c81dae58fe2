package app.game.stage;

/**
 * Calls remove on the achievement dialog.
 */
class ShowPanelGAction implements Runnable {
  final HomeScreen screen;

  ShowPanelGAction (final HomeScreen screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    screen.achievementDialog.remove();
  }
}
