package com.melbemex.level;

/**
 * Lookup tables that map tile types and pattern kinds to switch cases.
 */
final class TileMaps {
	/**
	 * Each map is indexed by a constant minus 1 and holds a switch case number. 0 means the value
	 * has no case.
	 */
	final static int[] symmetryMap;
	final static int[] paletteMap = new int[TileType.copyValues().length];
	
	static{
		// Each entry is guarded on its own, so a missing field leaves only that entry at 0.
		try {
			paletteMap[TileType.FIRST - 1] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			paletteMap[TileType.SECOND - 1] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			paletteMap[TileType.THIRD - 1] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			paletteMap[TileType.EMPTY - 1] = 4;
		} catch (NoSuchFieldError ignored) {
		}

		// Symmetry constants must lie in 1..length to index this map.
		symmetryMap = new int[Symmetry.values().length];
		
		try {
			symmetryMap[Symmetry.DIAGONAL - 1] = 1;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			symmetryMap[Symmetry.LEFT_RIGHT - 1] = 2;
		} catch (NoSuchFieldError ignored) {
		}
		
		try {
			symmetryMap[Symmetry.TOP_BOTTOM - 1] = 3;
		} catch (NoSuchFieldError ignored) {
		}
		try {
			symmetryMap[Symmetry.NONE - 1] = 4;
		} catch (NoSuchFieldError ignored) {
		}
	}

}
