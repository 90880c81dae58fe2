/*
 * Flips the sound-effects setting and shows the matching on or off region on the button, keeping
 * its current size.
 */
package app.board;

import app.audio.SoundManager;

class SoundToggleAction implements Runnable {
    final SoundToggleButton button;
    SoundToggleAction(SoundToggleButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        SoundManager.getInstance().toggleSound();
        button.setTextureKeepSize(SoundManager.getInstance().isSoundOn() ? button.soundOnImage : button.soundOffImage);
    }
}
