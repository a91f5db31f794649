package com.melbemex.level;

/**
 * Cell states of a ShapeGenerator map: ONE is empty, TWO is plain fill, THREE and FOUR are the two
 * accents.
 */
public final class Difficulty {
	public static final int EMPTY = 1;
	public static final int FIRST = 2;
	public static final int SECOND = 3;
	public static final int THIRD = 4;
}
