/*
 * Closes the help dialog after the booster group has slid out, and puts its font back to scale 1.
 */
package app.dialog;

class ResetFontAction implements Runnable {
  final ClickButton owner;

  ResetFontAction(ClickButton owner) {
    this.owner = owner;
  }

  public void run() {
    owner.owner.remove();
    owner.owner.font.getData().setScale(1f);
  }
}
