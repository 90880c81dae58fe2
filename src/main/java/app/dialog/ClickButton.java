/*
 * Touch listener of the help dialog that switches between its content and its booster group,
 * animating one out before the other takes its place or the dialog closes.
 */
package app.dialog;

import app.game.util.ActionRunner;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

class ClickButton extends InputListener {
  final HelpDialog owner;
  ClickButton(HelpDialog owner) {
    this.owner = owner;
  }
  @Override
  public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
    // show the booster group when it is detached, otherwise close the dialog
    if (!owner.boosterGroup.hasParent()) {
      owner.addContentAction(Actions.run(new HideContentAction(this)));
      ActionRunner.animateIn(owner.boosterGroup, Actions.run(new EmptyAction(this)));
      owner.addActor(owner.boosterGroup);
    }
    else{
      ActionRunner.animateOut(owner.boosterGroup, Actions.run(new ResetFontAction(this)));
    }
    // Returning true claims the touch, so scene2d sends the rest of the gesture to this listener.
    return true;
  }
}
