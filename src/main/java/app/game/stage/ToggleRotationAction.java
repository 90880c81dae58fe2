package app.game.stage;

import app.board.CounterButton;
import app.board.MusicButton;
import app.board.SoundToggleButton;
import app.board.TextureImage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Runnable that animates the menu widgets, then flips the screen's toggle flag and spins the third
 * widget.
 */
class ToggleRotationAction implements Runnable {
  final HomeScreen screen;
  final TextureImage background;
  final SoundToggleButton mascot;
  final MusicButton banner;
  final CounterButton firstWidget;
  final CounterButton secondWidget;
  final CounterButton thirdWidget;

  ToggleRotationAction (final HomeScreen screen, final TextureImage background, final SoundToggleButton mascot, final MusicButton banner, final CounterButton firstWidget, final CounterButton secondWidget, final CounterButton thirdWidget) {
    this.screen = screen;
    this.background = background;
    this.mascot = mascot;
    this.banner = banner;
    this.firstWidget = firstWidget;
    this.secondWidget = secondWidget;
    this.thirdWidget = thirdWidget;
  }

  @Override
  public void run() {
    // The menu widgets are animated before the flag flips, so that call still sees the old state.
    screen.animateMenuButtons( background, mascot, banner, firstWidget, secondWidget );
    screen.animateButtons = !screen.animateButtons;

    // The spin direction follows the new flag value: 360 when it turns on, -360 when it turns off,
    // each over 0.3 seconds, so two runs in a row cancel out.
    if ( screen.animateButtons ) {
      thirdWidget.addAction( Actions.sequence( Actions.parallel( Actions.rotateBy( 360, 0.3f ) ) ) );
    }
    else {
      thirdWidget.addAction( Actions.sequence( Actions.parallel( Actions.rotateBy( -360, 0.3f ) ) ) );
    }
  }
}
