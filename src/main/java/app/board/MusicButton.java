package app.board;

import app.game.assets.Assets;
import app.audio.SoundManager;
import com.badlogic.gdx.graphics.g2d.q;

/**
 * Toggle button whose first image shows the music state when it is built.
 */
public class MusicButton extends CounterButton {
    q musicOnTexture;
    q musicOffTexture;

    public MusicButton() {
        super(SoundManager.getInstance().isMusicOn() ? Assets.instance.getTexture("btn_music") : Assets.instance.getTexture("btn_music_off"));
        musicOnTexture = Assets.instance.getTexture("btn_music");
        musicOffTexture = Assets.instance.getTexture("btn_music_off");
        setupClickAction();
    }

    public MusicButton(float contentWidth, float contentHeight) {
        super(SoundManager.getInstance().isMusicOn() ? Assets.instance.getTexture("btn_music") : Assets.instance.getTexture("btn_music_off"), contentWidth, contentHeight);
        this.musicOnTexture = Assets.instance.getTexture("btn_music");
        this.musicOffTexture = Assets.instance.getTexture("btn_music_off");
        setupClickAction();
    }

    private void setupClickAction() {
        // The click toggles the music through MusicToggleAction.
        attachAction(b.b.a.f.a.a.a_2.a(new MusicToggleAction(this)));
    }
}
