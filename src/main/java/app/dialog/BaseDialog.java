/*
 * Base for modal dialogs: a full-screen blur image behind a hidden content group that subclasses
 * fill in their constructors. On the first act after the dialog has a parent, the state moves from
 * None to Init and the content animates in. When that animation ends, ActivateAction calls
 * activate, which subclasses override to start their own phase.
 */
package app.dialog;

import app.board.TextureImage;
import app.game.util.ActionRunner;
import app.game.util.Assets;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.Group;

public class BaseDialog extends Group {

  enum State {
    None, Init,  Active, IncreasePoint, Out
  }

  protected State state;
  protected Group content;

  protected TextureImage blur;

  protected void activate() {
    state = State.Active;
  }

  protected void scheduleActivate() {
    ActionRunner.animateIn(content, Actions.run(new ActivateAction(this)));
  }

  protected void init() {
    state = State.None;

    blur = new TextureImage(Assets.atlas.findRegion("blur"));
    blur.setPosition(0, 0);
    blur.setSize(760, 1150);
    addActor(blur);

    content = new Group();
    content.setPosition(0, 100);
    addActor(content);

    content.setVisible(false);
  }

  public BaseDialog() {
    init();
  }

  @Override
  public void act(float delta) {
    super.act(delta);

    if (state == State.None)
    {
      // wait to stage be ready for performing action
      if (hasParent()) {
        // Init keeps this branch from scheduling the entrance animation again on later frames.
        state = State.Init;

        scheduleActivate();
      }
    }
  }

  /**
   * Animates the content out and runs the given action after it, so close buttons remove a dialog
   * only once the animation has ended.
   */
  protected void addContentAction(RunnableAction action) {
      ActionRunner.animateOut(content, action);
  }
}
