/*
 * A CounterButton that toggles background music. It starts with the on or off region matching
 * SoundManager's current music state, keeps both regions for MusicToggleAction to swap between,
 * and wires that action as its click work.
 */
package app.board;

import app.game.util.Assets;
import app.audio.SoundManager;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class MusicButton extends CounterButton {
    TextureRegion musicOnTexture;
    TextureRegion musicOffTexture;

    public MusicButton() {
        // The state is read before super, so the button shows the right region from the start;
        // that region's size also becomes the base size.
        super(SoundManager.getInstance().isMusicOn() ? Assets.atlas.findRegion("btn_music") : Assets.atlas.findRegion("btn_music_off"));
        musicOnTexture = Assets.atlas.findRegion("btn_music");
        musicOffTexture = Assets.atlas.findRegion("btn_music_off");
        setupClickAction();
    }

    public MusicButton(float contentWidth, float contentHeight) {
        super(SoundManager.getInstance().isMusicOn() ? Assets.atlas.findRegion("btn_music") : Assets.atlas.findRegion("btn_music_off"), contentWidth, contentHeight);
        this.musicOnTexture = Assets.atlas.findRegion("btn_music");
        this.musicOffTexture = Assets.atlas.findRegion("btn_music_off");
        setupClickAction();
    }

    private void setupClickAction() {
        // Called only after both texture fields are set, since the action reads them when it runs.
        attachAction(com.badlogic.gdx.scenes.scene2d.actions.Actions.run(new MusicToggleAction(this)));
    }
}
