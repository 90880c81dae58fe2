package app.dialog;

import b.b.a.f.a.a.a_2;

class NoClick implements Runnable {
  final ConfirmDialog dialog;
  NoClick(ConfirmDialog d) {
    dialog = d;
  }
  @Override
  public void run () {
    // Closing is queued on the content before the listener is told.
    dialog.addContentAction(a_2.a(new NoHideAction(NoClick.this)));
  }
}
