/*
 * No button handler: it animates the confirm dialog's content out, then NoHideAction removes the
 * dialog and calls onNo.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class NoClick implements Runnable {
  final ConfirmDialog dialog;
  NoClick(ConfirmDialog dialog) {
    this.dialog = dialog;
  }
  @Override
  public void run () {
    dialog.addContentAction(Actions.run(new NoHideAction(this)));
  }
}
