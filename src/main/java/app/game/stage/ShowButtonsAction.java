/*
 * Runnable that passes the sound, music, help and share buttons, in that order, to the screen's
 * animateButton with false as the second argument, one call per button. All four buttons must be
 * non-null, since each is handed over without a check.
 */
package app.game.stage;

import app.board.CounterButton;

class ShowButtonsAction implements Runnable {
  final HomeScreen screen;
  final CounterButton soundButton;
  final CounterButton musicButton;
  final CounterButton helpButton;
  final CounterButton shareButton;


  ShowButtonsAction (final HomeScreen screen, final CounterButton soundButton, final CounterButton musicButton, final CounterButton helpButton, final CounterButton shareButton) {
    this.screen = screen;
    this.soundButton = soundButton;
    this.musicButton = musicButton;
    this.helpButton = helpButton;
    this.shareButton = shareButton;
  }

  @Override
  public void run() {
    screen.animateButton( soundButton, false );
    screen.animateButton( musicButton, false );
    screen.animateButton( helpButton, false );
    screen.animateButton( shareButton, false );
  }
}
