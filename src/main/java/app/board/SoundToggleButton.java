/*
 * A CounterButton whose starting image reflects the current sound setting, btn_sound when on and
 * btn_sound_off when off. Both constructors attach a run action wrapping SoundToggleAction through
 * attachAction.
 */
package app.board;

import app.game.util.Assets;
import app.audio.SoundManager;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

public class SoundToggleButton extends CounterButton {

	/**
	 * The two images are looked up when each button is created and kept alongside it.
	 */
	com.badlogic.gdx.graphics.g2d.TextureRegion soundOnImage = Assets.atlas.findRegion("btn_sound");
	com.badlogic.gdx.graphics.g2d.TextureRegion soundOffImage = Assets.atlas.findRegion("btn_sound_off");

	public SoundToggleButton() {
		super(SoundManager.getInstance().isSoundOn() ? Assets.atlas.findRegion("btn_sound") : Assets.atlas.findRegion("btn_sound_off"));
		this.buildListeners();
	}

	private void buildListeners() {
		this.attachAction(Actions.run(new SoundToggleAction(this)));
	}

	/**
	 * Same as the no-argument constructor, except that x and y are also passed to CounterButton.
	 */
	public SoundToggleButton(float x, float y) {
		super(SoundManager.getInstance().isSoundOn() ?Assets.atlas.findRegion("btn_sound") : Assets.atlas.findRegion("btn_sound_off"), x, y);
		this.buildListeners();
	}
}
