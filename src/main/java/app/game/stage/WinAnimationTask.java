package app.game.stage;

import static com.badlogic.gdx.scenes.scene2d.actions.Actions.*;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import app.audio.Analytics;
import app.effects.AnimationEffect;
import game.grid.GameListener.AnimationListener;
import game.grid.LevelConfig.GameMode;
import app.game.util.Assets;

/**
 * Plays the winning character animation, then slides the banner down 267 units over 0.3s and
 * returns to the menu.
 */
class WinAnimationTask implements Runnable {
	final Group winBanner;
	final PlayPage page;

	WinAnimationTask(PlayPage page, Group winBanner) {
		this.page = page;
		this.winBanner = winBanner;
	}

	@Override
	public void run() {
		AnimationEffect image = new AnimationEffect(Assets.animations.createSprites("character_win"),
				0.13f, 2, true);
		image.setPosition(15, 18);
		image.setCallback(new AnimationListener() {
			@Override
			public void onAnimationDone() {
				winBanner.addAction(sequence(delay(0.1f), moveBy(0, -267, 0.3f),
				Actions.run(new Runnable() {
					@Override
					public void run() {
						// Asks for smart wall 0 only for KidMode and Action levels.
						if (page.level.mode == GameMode.KidMode
								|| page.level.mode == GameMode.Action) {
							Analytics.getInstance().getGame().showSmartWall(0);
						}
						// Removes the banner before quitting to the menu.
						winBanner.remove();
						page.quitToMenu();
					}
				})));
			}
		});
		winBanner.addActor(image);
	}
}
