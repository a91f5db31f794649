/*
 * Passes once 512 collected bits are reported, a 64-byte threshold.
 */
package com.melbemex.achievements;

public final class CollectBits64Achievement extends CollectBitsAchievement {

	public CollectBits64Achievement() {
		super(64);
	}
}
