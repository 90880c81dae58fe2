/*
 * Cancel handler of the alert dialog: it animates the content out, then CloseAlertAction removes
 * the dialog.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class CancelClick implements Runnable {
  final AlertDialog dialog;

  CancelClick(AlertDialog dialog) {
    this.dialog = dialog;
  }

  @Override
  public void run() {
    dialog.addContentAction(Actions.run(new CloseAlertAction(this)));
  }
}
