package app.dialog;

import b.b.a.f.a.a.a_2;

class YesClick implements Runnable {
  final ConfirmDialog dialog;
  YesClick(ConfirmDialog d) {
    dialog = d;
  }
  @Override
  public void run () {
    // Closing is queued on the content before the listener is told.
    dialog.addContentAction(a_2.a(new YesHideAction(YesClick.this)));
  }
}
