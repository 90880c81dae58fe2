/*
 * Creates a new HelpDialog on every run, places it at the origin and adds it to the screen.
 */
package app.game.stage;

import app.dialog.HelpDialog;

class ShowEffectAction implements Runnable {
  final HomeScreen screen;

  ShowEffectAction (final HomeScreen screen) {
    this.screen = screen;
  }

  @Override
  public void run() {
    final HelpDialog dialog = new HelpDialog();

    dialog.setPosition( 0, 0 );
    screen.addActor( dialog );
  }
}
