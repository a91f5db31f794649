/*
 * Passes once 2048 collected bits are reported, a 256-byte threshold.
 */
package com.melbemex.achievements;

public final class CollectBits256Achievement extends CollectBitsAchievement {

	public CollectBits256Achievement() {
		super(256);
	}

}
