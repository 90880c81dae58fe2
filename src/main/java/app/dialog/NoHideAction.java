package app.dialog;

class NoHideAction implements Runnable {
  final NoClick owner;

  NoHideAction(NoClick y) {
    owner = y;
  }

  /**
   * Closes the confirm dialog, then reports "No" as onStateExit.
   */
  public void run() {
    owner.dialog.remove();
    owner.dialog.listener.onStateExit();
  }
}
