package app.assets;

/**
 * Gameplay constants.
 */
public class Tuning {
	/** Seconds of double score each Power booster gives. */
	public static final double boostStep = 8.0d;
}
