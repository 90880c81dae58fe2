package app.game.stage;

import app.board.CounterButton;

/**
 * Passes false to the widget's setVisible method; the screen is held but unused.
 */
class HideWidgetAction implements Runnable {
  final HomeScreen screen;
  final CounterButton widget;

  HideWidgetAction (final HomeScreen screen, final CounterButton widget) {
    this.screen = screen;
    this.widget = widget;
  }

  @Override
  public void run() {
    widget.setVisible( false );
  }
}
