/*
 * No-op completion action for the booster group's entrance animation, which needs an action to
 * run.
 */
package app.dialog;

class EmptyAction implements Runnable {
  final ClickButton owner;
  EmptyAction(ClickButton owner) {
    this.owner = owner;
  }
  public void run() {
  }
}
