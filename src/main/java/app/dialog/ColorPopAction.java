/*
 * Plays the colour-pop sound effect when run.
 */
package app.dialog;

import app.audio.SoundManager;

class ColorPopAction implements Runnable {
    final WinDialog dialog;

    ColorPopAction(WinDialog dialog) {
        this.dialog = dialog;

    }

    @Override
    public void run() {
        SoundManager.getInstance().playSound(SoundManager.SoundEffect.ColorPop);
    }
}
