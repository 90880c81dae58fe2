/*
 * Moves an actor along an ellipse around a fixed centre over the action's duration, and can turn
 * it to face along the path. The first update reads the start angle from the actor's current
 * position, so the orbit begins at the angle where the actor stands. Speed counts the full turns
 * made over the whole duration, so percent running from 0 to 1 sweeps speed times 2π radians.
 */
package app.orbit;

import com.badlogic.gdx.scenes.scene2d.actions.TemporalAction;

import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Vector2;

public class OrbitAction extends TemporalAction {
	private Vector2 center;

	private float radiusX;
	private float radiusY;
	private float speed;
	private float startAngle;

	private boolean rotateToDirection;
	private boolean initialized;

	public static OrbitAction create(float centerX, float centerY, float radius, float speed, boolean rotateToDir, float duration) {
		// A circular orbit with both radii equal and linear timing.
		return createFull(centerX, centerY, radius, radius, speed, rotateToDir, duration, Interpolation.linear);
	}

	public OrbitAction() {
	}

	public void setRadius(float radiusX, float radiusY) {
		this.radiusX = radiusX;
		this.radiusY = radiusY;
	}

	@Override
	protected void update(float percent) {
		if (!this.initialized) {
			// the start angle is taken from the actor's position relative to the center
			Vector2 vec = new Vector2(this.actor.getX(), this.actor.getY());
			vec.sub(this.center);
			// Vector2.angle returns degrees, converted to radians for cos and sin. Only the angle
			// is kept, so an actor off the ellipse jumps onto it at that angle.
			this.startAngle = (float)Math.toRadians(vec.angle());
			this.initialized = true;
		}

		// One full turn is 2π radians per unit of speed times percent, e.g. speed 1 at percent 0.5
		// gives π plus the start angle.
		float rad = (float)(this.speed * percent * (Math.PI * 2)) + this.startAngle;
		this.actor.setPosition(this.center.x + this.radiusX * (float)Math.cos(rad), this.center.y + this.radiusY * (float)Math.sin(rad));
		if (this.rotateToDirection) {
			// The rotation is the path angle minus 90 degrees; for example, an angle of 90 degrees
			// gives rotation 0.
			this.actor.setRotation((float)Math.toDegrees(rad) - 90.0F);
		}

	}

	@Override
	protected void begin() {
	}

	protected void setSpeed(float speed) {
		// Stored negated so that a positive speed lowers the angle over time, turning clockwise
		// when y points up.
		this.speed = -speed;
	}

	public static OrbitAction createFull(float centerX, float centerY, float radiusX, float radiusY, float speed, boolean rotateToDir, float duration, Interpolation interpolation) {
		OrbitAction result = new OrbitAction();
		result.setRadius(radiusX, radiusY);
		result.setDuration(duration);
		result.setCenter(centerX, centerY);
		// Cleared so that the first update captures the start angle from where the actor is at
		// that moment.
		result.initialized = false;
		result.setSpeed(speed);
		result.setRotate(rotateToDir);
		result.setInterpolation(interpolation);
		return result;
	}

	protected void setRotate(boolean rotate) {
		this.rotateToDirection = rotate;
	}

	protected void setCenter(float x, float y) {
		this.center = new Vector2(x, y);
	}
}
