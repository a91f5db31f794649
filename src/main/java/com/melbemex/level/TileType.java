package com.melbemex.level;

/**
 * Tile values run 1 to 4, with EMPTY first. In a ShapeGenerator map, FIRST is plain fill, SECOND
 * and THIRD are the two accents.
 */
public final class TileType {
	private static final int[] valueArray = {1, 2, 3, 4};
	
	/**
	 * Returns a fresh copy, so callers cannot change valueArray.
	 */
	public static int[] copyValues(){
		return valueArray.clone();
	}
	
	public static final int EMPTY = 1;
	public static final int FIRST = 2;
	public static final int SECOND = 3;
	public static final int THIRD = 4;
}
