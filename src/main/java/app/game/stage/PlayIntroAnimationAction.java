package app.game.stage;

import app.audio.Analytics;
import app.board.CounterButton;
import b.b.a.f.a.a.a_2;

/**
 * Shakes the widget, asks for smart wall 4, then may fade in help overlays.
 */
class PlayIntroAnimationAction implements Runnable {
  final CounterButton widget;
  final HomeScreen screen;

  PlayIntroAnimationAction (final HomeScreen screen, final CounterButton widget) {
    this.screen = screen;
    this.widget = widget;
  }

  @Override
  public void run() {
    widget.shake();
    Analytics.getInstance().getPlatform().showSmartWall( 4 );

    // The leaderboard help takes priority; the rate help shows only when it is off.
    if ( screen.showLeaderboardHelp ) {
      // Each overlay starts fully transparent and fades to opaque over 0.2 seconds before it is
      // added to the screen.
      screen.blurOverlay.a( a_2.b( a_2.a( 0.0f ), a_2.a( 1.0f, 0.2f ) ) );
      screen.a( screen.blurOverlay );
      screen.achievementDialog.a( a_2.b( a_2.a( 0.0f ), a_2.a( 1.0f, 0.2f ) ) );
      screen.leaderboardDialog.a( a_2.b( a_2.a( 0.0f ), a_2.a( 1.0f, 0.2f ) ) );
      screen.a( screen.achievementDialog );
      screen.a( screen.leaderboardDialog );
      // Passes 9999 to the highlighted buttons' c method.
      screen.leaderboardButton.c( 9999 );
      screen.achievementButton.c( 9999 );
    }

    else if ( screen.showRateHelp ) {
      screen.blurOverlay.a( a_2.b( a_2.a( 0.0f ), a_2.a( 1.0f, 0.2f ) ) );
      screen.a( screen.blurOverlay );
      screen.achievementDialog.a( a_2.b( a_2.a( 0.0f ), a_2.a( 1.0f, 0.2f ) ) );
      screen.a( screen.achievementDialog );
      screen.rateButton.c( 9999 );
    }
  }
}
