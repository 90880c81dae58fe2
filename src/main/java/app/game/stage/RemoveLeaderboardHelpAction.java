package app.game.stage;

/**
 * Calls remove on the leaderboard dialog.
 */
class RemoveLeaderboardHelpAction implements Runnable {
  final HomeScreen screen;

  RemoveLeaderboardHelpAction (final HomeScreen screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    // After this, the dialog's getStage is null.
    screen.leaderboardDialog.remove();
  }
}
