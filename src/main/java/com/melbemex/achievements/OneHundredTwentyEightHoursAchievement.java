/*
 * Exponent 7 gives a threshold of 2^7 = 128 hours.
 */
package com.melbemex.achievements;

public final class OneHundredTwentyEightHoursAchievement extends HoursPlayedAchievement {

	public OneHundredTwentyEightHoursAchievement() {
		super(7);
	}

}
