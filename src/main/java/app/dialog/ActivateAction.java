/*
 * Runnable that moves the given dialog to its active state by calling activate.
 */
package app.dialog;

class ActivateAction implements Runnable {
  final BaseDialog dialog;

  ActivateAction(BaseDialog dialog) {
    this.dialog = dialog;
  }

  public void run(){
    dialog.activate();
  }
}
