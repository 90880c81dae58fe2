package app.dialog;

class YesHideAction implements Runnable {
  final YesClick owner;
  YesHideAction(YesClick owner) {
    this.owner = owner;
  }
  /**
   * Closes the confirm dialog, then calls onYes.
   */
  public void run() {
    owner.dialog.remove();
    owner.dialog.listener.onYes();
  }
}
