package com.melbemex.level;

/**
 * Symmetry kinds of a RandomPatternGenerator, 1 to 4; TileMaps maps each to its switch case.
 */
public final class Symmetry {
	public static final int LEFT_RIGHT = 1;
	public static final int TOP_BOTTOM = 2;
	public static final int DIAGONAL = 3;
	public static final int NONE = 4;

	public static int[] values() {
		return new int[] {LEFT_RIGHT, TOP_BOTTOM, DIAGONAL, NONE};
	}
}
