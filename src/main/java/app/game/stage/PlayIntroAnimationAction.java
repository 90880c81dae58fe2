/*
 * Shakes the given widget, calls showSmartWall with 4 and, when the screen sets a help flag, fades
 * in the blur overlay and help dialogs and raises the hinted buttons with setZIndex. The overlay,
 * dialog and button fields for a flag must be non-null whenever that flag is set.
 */
package app.game.stage;

import app.audio.Analytics;
import app.board.CounterButton;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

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
    Analytics.getInstance().getGame().showSmartWall( 4 );

    // The flags are checked in order, so when both are true only the leaderboard branch runs. Each
    // fade sets alpha to 0 at once, then ramps it to 1 over 0.2 seconds.
    if ( screen.showLeaderboardHelp ) {
      screen.blurOverlay.addAction( Actions.sequence( Actions.alpha( 0.0f ), Actions.alpha( 1.0f, 0.2f ) ) );
      screen.addActor( screen.blurOverlay );
      screen.achievementDialog.addAction( Actions.sequence( Actions.alpha( 0.0f ), Actions.alpha( 1.0f, 0.2f ) ) );
      screen.leaderboardDialog.addAction( Actions.sequence( Actions.alpha( 0.0f ), Actions.alpha( 1.0f, 0.2f ) ) );
      screen.addActor( screen.achievementDialog );
      screen.addActor( screen.leaderboardDialog );
      // Passes 9999 to the highlighted buttons' setZIndex method.
      screen.leaderboardButton.setZIndex( 9999 );
      screen.achievementButton.setZIndex( 9999 );
    }

    else if ( screen.showRateHelp ) {
      screen.blurOverlay.addAction( Actions.sequence( Actions.alpha( 0.0f ), Actions.alpha( 1.0f, 0.2f ) ) );
      screen.addActor( screen.blurOverlay );
      screen.achievementDialog.addAction( Actions.sequence( Actions.alpha( 0.0f ), Actions.alpha( 1.0f, 0.2f ) ) );
      screen.addActor( screen.achievementDialog );
      screen.rateButton.setZIndex( 9999 );
    }
  }
}
