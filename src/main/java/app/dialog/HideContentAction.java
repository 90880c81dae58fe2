/*
 * Detaches the help dialog's content group once its exit animation has finished.
 */
package app.dialog;

class HideContentAction implements Runnable {
  final ClickButton owner;

  HideContentAction(ClickButton owner) {
    this.owner = owner;
  }
  public void run() {
    owner.owner.content.remove();
  }
}
