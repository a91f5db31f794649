/*
 * Exponent 2 gives a threshold of 2^2 = 4 hours.
 */
package com.melbemex.achievements;

public final class FourHoursAchievement extends HoursPlayedAchievement {

	public FourHoursAchievement() {
		super(2);
	}

}
