/*
 * Passes once 8192 collected bits are reported, a 1024-byte threshold.
 */
package com.melbemex.achievements;

public final class CollectBits1024Achievement extends CollectBitsAchievement {

	public CollectBits1024Achievement() {
		super(1024);
	}

}
