/*
 * Exponent 5 gives a threshold of 2^5 = 32 hours.
 */
package com.melbemex.achievements;

public final class ThirtyTwoHoursAchievement extends HoursPlayedAchievement {

	public ThirtyTwoHoursAchievement() {
		super(5);
	}

}
