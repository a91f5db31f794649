package com.melbemex.level;

/**
 * Symmetry kinds of a RandomPatternGenerator, 1 to 4; TileMaps maps each to its switch case.
 */
public final class Quality {
	private static final int[] valueArray = {1, 2, 3, 4};

	/**
	 * Returns a fresh copy, so callers cannot change valueArray.
	 */
	public static int[] values() {
		return (int[]) valueArray.clone();
	}

	public static final int ONE = 1;
	public static final int TWO = 2;
	public static final int THREE = 3;
	public static final int FOUR = 4;
}
