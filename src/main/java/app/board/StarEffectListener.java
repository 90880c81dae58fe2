package app.board;

import b.b.a.f.a.a.a_2;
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
		// Fades the main image to full opacity over 0.2 seconds once the star animation ends.
		this.owner.mainImage.a(a_2.c(a_2.a(1f, 0.2f)));
		effect.reset();
	}
}
