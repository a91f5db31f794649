/*
 * Exponent 4 gives a threshold of 2^4 = 16 hours.
 */
package com.melbemex.achievements;

public final class SixteenHoursAchievement extends HoursPlayedAchievement {

	public SixteenHoursAchievement() {
		super(4);
	}

}
