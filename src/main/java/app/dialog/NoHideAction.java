package app.dialog;

class NoHideAction implements Runnable {
  final NoClick owner;

  NoHideAction(NoClick owner) {
    this.owner = owner;
  }

  /**
   * Closes the confirm dialog, then calls onNo.
   */
  public void run() {
    owner.dialog.remove();
    owner.dialog.listener.onNo();
  }
}
