/*
 * Yes button handler: it animates the confirm dialog's content out, then YesHideAction removes the
 * dialog and calls onYes.
 */
package app.dialog;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;

class YesClick implements Runnable {
  final ConfirmDialog dialog;
  YesClick(ConfirmDialog dialog) {
    this.dialog = dialog;
  }
  @Override
  public void run () {
    dialog.addContentAction(Actions.run(new YesHideAction(this)));
  }
}
