/*
 * Exponent 6 gives a threshold of 2^6 = 64 hours.
 */
package com.melbemex.achievements;

public final class SixtyFourHoursAchievement extends HoursPlayedAchievement {

	public SixtyFourHoursAchievement() {
		super(6);
	}

}
