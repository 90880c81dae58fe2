package app.game.stage;

/**
 * Calls remove on the achievement dialog.
 */
class RemoveAchievementHelpAction implements Runnable {
  final HomeScreen screen;

  RemoveAchievementHelpAction (final HomeScreen screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    // After this, the dialog's getStage is null.
    screen.achievementDialog.remove();
  }
}
