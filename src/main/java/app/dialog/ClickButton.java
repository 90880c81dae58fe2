package app.dialog;

import app.util.ActionRunner;
import b.b.a.f.a.a.a_2;
import b.b.a.f.a.f;
import b.b.a.f.a.h;

class ClickButton extends h {
  final HelpDialog owner;
  ClickButton(HelpDialog y) {
    owner = y;
  }
  @Override
  public boolean a(f event, float x, float y, int pointer, int button) {
    // show the booster group when it is detached, otherwise close the dialog
    if (!owner.boosterGroup.B()) {
      owner.addContentAction(a_2.a(new HideContentAction(ClickButton.this)));
      ActionRunner.runAction(owner.boosterGroup, a_2.a(new EmptyAction(ClickButton.this)));
      owner.b(owner.boosterGroup);
    }
    else{
      ActionRunner.addAction(owner.boosterGroup, a_2.a(new ResetFontAction(ClickButton.this)));
    }
    // Always returns true, so the touch is claimed either way.
    return true;
  }
}
