package com.game.engine;

/**
 * Maps a key to a modifier vector, or null when it has none for that key.
 */
public interface Vec3Converter {

	ReadableVec3 convert(Object key);
}
