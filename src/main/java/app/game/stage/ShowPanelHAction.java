package app.game.stage;

/**
 * Calls remove on the leaderboard dialog.
 */
class ShowPanelHAction implements Runnable {
  final HomeScreen screen;

  ShowPanelHAction (final HomeScreen screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    screen.leaderboardDialog.remove();
  }
}
