/*
 * Passes once 64 collected bits are reported, an 8-byte threshold.
 */
package com.melbemex.achievements;

public final class CollectBits8Achievement extends CollectBitsAchievement {

	public CollectBits8Achievement() {
		super(8);
	}
}
