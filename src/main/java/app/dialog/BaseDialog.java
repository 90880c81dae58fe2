package app.dialog;

import app.board.TextureImage;
import app.util.ActionRunner;
import app.util.Assets;
import b.b.a.f.a.a.a_2;
import b.b.a.f.a.a.m;
import b.b.a.f.a.e;

/**
 * Base for dialogs: a full-screen blur plus a content group offset 100 up.
 */
public class BaseDialog extends e {

  enum State {
    None, Init,  Active, IncreasePoint, Out
  }

  protected State state;
  protected e content;

  protected TextureImage blur;

  protected void activate() {
    state = State.Active;
  }

  /**
   * Deferred through an action so activate runs on the stage's update, not during construction.
   */
  protected void scheduleActivate() {
    ActionRunner.runAction(content, a_2.a(new ActivateAction(this)));
  }

  protected void init() {
    state = State.None;

    blur = new TextureImage(Assets.gameAtlas.c("blur"));
    blur.c(0, 0);
    blur.d(760, 1150);
    b(blur);

    content = new e();
    content.c(0, 100);
    b(content);

    // Content is built before the dialog is shown.
    content.b(false);
  }

  public BaseDialog() {
    init();
  }

  @Override
  public void a(float delta) {
    super.a(delta);

    if (state == State.None)
    {
      // wait to stage be ready for performing action
      if (B()) {
        state = State.Init;

        scheduleActivate();
      }
    }
  }

  protected void addContentAction(m action) {
      ActionRunner.addAction(content, action);
  }
}
