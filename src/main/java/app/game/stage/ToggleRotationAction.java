/*
 * settingsOpen is shared with the screen and flips on every run, so successive runs alternate
 * between open and closed. The setting button's spin direction is chosen from the new value.
 */
package app.game.stage;

import app.board.CounterButton;
import app.board.MusicButton;
import app.board.SoundToggleButton;
import app.board.TextureImage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Runnable that animates the menu widgets, then flips the screen's toggle flag and spins the setting
 * button.
 */
class ToggleRotationAction implements Runnable {
  final HomeScreen screen;
  final TextureImage settingBg;
  final SoundToggleButton soundButton;
  final MusicButton musicButton;
  final CounterButton helpButton;
  final CounterButton shareButton;
  final CounterButton settingButton;

  ToggleRotationAction (final HomeScreen screen, final TextureImage settingBg, final SoundToggleButton soundButton, final MusicButton musicButton, final CounterButton helpButton, final CounterButton shareButton, final CounterButton settingButton) {
    this.screen = screen;
    this.settingBg = settingBg;
    this.soundButton = soundButton;
    this.musicButton = musicButton;
    this.helpButton = helpButton;
    this.shareButton = shareButton;
    this.settingButton = settingButton;
  }

  @Override
  public void run() {
    screen.animateMenuButtons( settingBg, soundButton, musicButton, helpButton, shareButton );
    // animateMenuButtons is called before this flip, so anything it reads from settingsOpen sees
    // the state from before the toggle.
    screen.settingsOpen = !screen.settingsOpen;

    // Rotation is relative: opening adds 360 degrees over 0.3 seconds and closing subtracts it, so
    // one open followed by one close takes the button from 0 to 360 and back to 0.
    if ( screen.settingsOpen ) {
      settingButton.addAction( Actions.sequence( Actions.parallel( Actions.rotateBy( 360, 0.3f ) ) ) );
    }
    else {
      settingButton.addAction( Actions.sequence( Actions.parallel( Actions.rotateBy( -360, 0.3f ) ) ) );
    }
  }
}
