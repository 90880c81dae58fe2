/*
 * Runs after the alert's closing animation and removes the alert dialog from its parent.
 */
package app.dialog;

class CloseAlertAction implements Runnable {
  final CancelClick owner;

  CloseAlertAction(CancelClick owner) {
    this.owner = owner;
  }

  public void run() {
    owner.dialog.remove();
  }
}
