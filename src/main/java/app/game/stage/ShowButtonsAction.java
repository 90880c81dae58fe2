package app.game.stage;

import app.board.CounterButton;

/**
 * Runs animateButton on all four widgets with false, in a fixed order.
 */
class ShowButtonsAction implements Runnable {
  final HomeScreen screen;
  final CounterButton widgetA;
  final CounterButton widgetB;
  final CounterButton widgetC;
  final CounterButton widgetD;


  ShowButtonsAction (final HomeScreen screen, final CounterButton widgetA, final CounterButton widgetB, final CounterButton widgetC, final CounterButton widgetD) {
    this.screen = screen;
    this.widgetA = widgetA;
    this.widgetB = widgetB;
    this.widgetC = widgetC;
    this.widgetD = widgetD;
  }

  @Override
  public void run() {
    screen.animateButton( widgetA, false );
    screen.animateButton( widgetB, false );
    screen.animateButton( widgetC, false );
    screen.animateButton( widgetD, false );
  }
}
