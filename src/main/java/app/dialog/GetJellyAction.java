/*
 * Plays the get-jelly sound effect when run.
 */
package app.dialog;

import app.audio.SoundManager;

class GetJellyAction implements Runnable {
    final WinDialog dialog;

    GetJellyAction(WinDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        SoundManager.getInstance().playSound(SoundManager.SoundEffect.GetJelly);
    }
}
