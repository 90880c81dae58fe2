/*
 * When the star animation finishes, fades the tile's main sprite to full opacity over 0.2 seconds
 * and restarts the particle effect with reset.
 */
package app.board;

import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import game.grid.GameListener;

class StarEffectListener implements GameListener.AnimationListener {

	final BoosterTile owner;
	final ParticleEffectActor effect;

	StarEffectListener(BoosterTile owner, ParticleEffectActor effect) {
		this.owner = owner;
		this.effect = effect;
	}

	@Override
	public void onAnimationDone() {
		this.owner.mainImage.addAction(Actions.sequence(Actions.alpha(1f, 0.2f)));
		effect.reset();
	}
}
