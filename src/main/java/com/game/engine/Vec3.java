/*
 * Holds three floats fixed at construction and exposes them only through the ReadableVec3 getters.
 */
package com.game.engine;

public final class Vec3 implements ReadableVec3 {
	
	private float x, y, z;

	public Vec3(float x, float y, float z) {
		this.x = x;
		this.y = y;
		this.z = z;
	}

	@Override
	public final float getX() {
		return x;
	}

	@Override
	public final float getY() {
		return y;
	}

	@Override
	public final float getZ() {
		return z;
	}
	
}
