package app.game.util;

/**
 * Small maths helpers.
 */
public class MathUtil {

	/**
	 * Maps v linearly from [0, range] onto [min, max]; v = range gives max.
	 */
	public static float scale(double v, float min, float max, float range) {
		// Not clamped: v 5 with range 10 on [0, 100] gives 50; range 0 yields infinity or NaN.
		return (float) (min + (max - min) * v / range);
	}
}
