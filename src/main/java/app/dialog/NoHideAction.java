package app.dialog;

class NoHideAction implements Runnable {
  final NoClick owner;

  NoHideAction(NoClick y) {
    owner = y;
  }

  /**
   * Closes the confirm dialog, then calls onNo.
   */
  public void run() {
    owner.dialog.remove();
    owner.dialog.listener.onNo();
  }
}
