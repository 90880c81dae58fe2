package app.game.util;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;

/**
 * Shared tweens. Growing and shrinking is done through the size, since TextureActor and
 * BoosterTile keep their centre when resized.
 */
public class ActionRunner {

	/**
	 * One full turn every secondsPerTurn, forever; the caller adds it to its actor.
	 */
	public static Action rotateForever(float secondsPerTurn) {
		// rotateBy is relative, so each turn adds 360 degrees to whatever rotation the actor
		// already has.
		return Actions.forever(Actions.rotateBy(360, secondsPerTurn));
	}

	/**
	 * Grows the actor by a tenth and back, forever.
	 */
	public static void pulse(Actor actor) {
		// The size is captured once, so each cycle returns to the size at call time: a 72 wide
		// actor goes to 79.2 and back, 0.5 s each way.
		float w = actor.getWidth();
		float h = actor.getHeight();
		actor.addAction(Actions.forever(Actions.sequence(
				Actions.sizeTo(w * 1.1f, h * 1.1f, 0.5f, Interpolation.sine),
				Actions.sizeTo(w, h, 0.5f, Interpolation.sine))));
	}

	/**
	 * Tilts and dims the actor and brings it back, times times. GameBoard.clearHighlight resets
	 * rotation and colour when it stops it.
	 */
	public static Action blink(float period, int times) {
		// Each half takes period / 2, so one blink lasts period and the whole action times *
		// period; rotateTo and alpha are absolute, so it ends upright and fully opaque.
		return Actions.repeat(times, Actions.sequence(
				Actions.parallel(Actions.rotateTo(10, period / 2), Actions.alpha(0.5f, period / 2)),
				Actions.parallel(Actions.rotateTo(0, period / 2), Actions.alpha(1, period / 2))));
	}

	/**
	 * Grows the actor by amount of its size over duration and back, times times. The moves are
	 * relative, so a shake started during another one still ends at the rest size.
	 */
	public static void shake(Actor actor, float amount, float duration, int times) {
		// Offsets come from the size at call time: amount 0.1 on a 72 wide actor adds 7.2 and
		// removes 7.2, so one shake takes 2 * duration.
		float w = actor.getWidth() * amount;
		float h = actor.getHeight() * amount;
		actor.addAction(Actions.repeat(times, Actions.sequence(
				Actions.sizeBy(w, h, duration, Interpolation.sine),
				Actions.sizeBy(-w, -h, duration, Interpolation.sine))));
	}

	public static void popIn(Actor actor) {
		popIn(actor, 0);
	}

	/**
	 * Pops a banner in from nothing, holds it half a second plus extraSeconds seconds, fades it and removes
	 * it.
	 */
	public static void popIn(Actor actor, int extraSeconds) {
		// The target size is read before it is zeroed, since the actor grows from 0 back to it.
		float w = actor.getWidth();
		float h = actor.getHeight();
		actor.setSize(0, 0);
		// Total time is 0.4 + 0.5 + extraSeconds + 0.3; with extraSeconds 0 the banner is gone
		// after 1.2 s.
		actor.addAction(Actions.sequence(
				Actions.sizeTo(w, h, 0.4f, Interpolation.bounceOut),
				Actions.delay(0.5f + extraSeconds),
				Actions.alpha(0, 0.3f),
				Actions.removeActor()));
	}

	/**
	 * Moves the actor up while it fades out, then runs then.
	 */
	public static void floatUp(Actor actor, Action then) {
		// Relative move: 60 up from wherever the actor is, over 0.6 s, fading at the same time.
		actor.addAction(Actions.sequence(
				Actions.parallel(Actions.moveBy(0, 60, 0.6f, Interpolation.sineOut), Actions.alpha(0, 0.6f)),
				then));
	}

	/**
	 * Moves the actor to (x, y), then runs then.
	 */
	public static void flyTo(Actor actor, float x, float y, Action then) {
		actor.addAction(Actions.sequence(Actions.moveTo(x, y, 0.6f, Interpolation.sineOut), then));
	}

	/**
	 * Moves the actor to (x, y) while sizing it to w by h, then runs then.
	 */
	public static void flyOnto(Actor actor, float x, float y, float w, float h, Action then) {
		actor.addAction(Actions.sequence(
				Actions.parallel(Actions.sizeTo(w, h, 0.6f, Interpolation.sineOut),
						Actions.moveTo(x, y, 0.6f, Interpolation.sineOut)),
				then));
	}

	/**
	 * Shows the actor and slides it down into place from above the screen, then runs then.
	 */
	public static void animateIn(Actor actor, Action then) {
		// The laid-out position is read before the offset, so the slide ends where the actor was
		// placed.
		float x = actor.getX();
		float y = actor.getY();
		// 960 is the design height, so the actor starts a full screen above its place.
		actor.setY(y + 960);
		actor.setVisible(true);
		actor.addAction(Actions.sequence(Actions.moveTo(x, y, 0.4f, Interpolation.sineOut), then));
	}

	/**
	 * Slides the actor up off the screen, then runs then.
	 */
	public static void animateOut(Actor actor, Action then) {
		// Relative, so it ends 960 above wherever it was; it is not hidden or removed here.
		actor.addAction(Actions.sequence(Actions.moveBy(0, 960, 0.3f, Interpolation.sineIn), then));
	}
}
