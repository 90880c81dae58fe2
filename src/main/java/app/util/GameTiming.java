package app.util;

/**
 * Timing constants.
 */
public class GameTiming {
	/** Seconds per second at which the time marker moves toward the time left. */
	public static final double clockRate = 10.0d;
}
