/*
 * Runnable that only calls shake on the widget given to its constructor, each time run is invoked.
 */
package app.game.stage;

import app.board.CounterButton;

class ShakeButtonAction implements Runnable {
  final CounterButton widget;
  final HomeScreen screen;

  ShakeButtonAction (final HomeScreen screen, final CounterButton widget) {
    this.screen = screen;
    this.widget = widget;
  }

  @Override
  public void run() {
    widget.shake();
  }
}
