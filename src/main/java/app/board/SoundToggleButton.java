package app.board;

import app.assets.Assets;
import app.audio.SoundManager;
import b.b.a.f.a.a.a_2;

/**
 * Button whose starting image follows the current sound setting; both images are kept for
 * toggling.
 */
public class SoundToggleButton extends CounterButton {

	com.badlogic.gdx.graphics.g2d.q soundOnImage = Assets.atlas.c("btn_sound");
	com.badlogic.gdx.graphics.g2d.q soundOffImage = Assets.atlas.c("btn_sound_off");

	public SoundToggleButton() {
		super(SoundManager.getInstance().isSoundOn() ? Assets.atlas.c("btn_sound") : Assets.atlas.c("btn_sound_off"));
		this.buildListeners();
	}

	private void buildListeners() {
		// The toggle task is attached after the super call, so both constructors share the same
		// listener setup.
		this.a(a_2.a(new SoundButtonTask(this)));
	}

	public SoundToggleButton(float x, float y) {
		super(SoundManager.getInstance().isSoundOn() ?Assets.atlas.c("btn_sound") : Assets.atlas.c("btn_sound_off"), x, y);
		this.buildListeners();
	}
}
