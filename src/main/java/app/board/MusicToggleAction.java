/*
 * Flips the music setting and shows the matching region without changing the button's size. It
 * then switches to play-scene music if the button is on a PlayPage stage and to menu music
 * otherwise.
 */
package app.board;

import app.audio.SoundManager;
import app.game.stage.PlayPage;

class MusicToggleAction implements Runnable {
    final MusicButton button;
    MusicToggleAction(MusicButton button) {
        this.button = button;
    }

    @Override
    public void run() {
        SoundManager.getInstance().toggleMusic();
        button.setTextureKeepSize(SoundManager.getInstance().isMusicOn() ? button.musicOnTexture : button.musicOffTexture);
        // A button with no stage fails this check and gets menu music.
        if(button.getStage() instanceof PlayPage) {
            SoundManager.getInstance().switchMusic(SoundManager.SoundScene.Play, SoundManager.getInstance().isMusicOn());
        }
        else {
            SoundManager.getInstance().switchMusic(SoundManager.SoundScene.Menu, SoundManager.getInstance().isMusicOn());
        }
    }
}
