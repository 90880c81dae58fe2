package app.dialog;

import b.b.a.f.a.a.a_2;

class CancelClick implements Runnable {
  final AlertDialog dialog;

  CancelClick(AlertDialog d) {
    dialog = d;
  }

  @Override
  public void run() {
    // Queues the close on the content instead of closing right away.
    dialog.addContentAction(a_2.a(new CloseAlertAction(this)));
  }
}
