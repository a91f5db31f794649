/*
 * Exponent 3 gives a threshold of 2^3 = 8 hours.
 */
package com.melbemex.achievements;

public final class EightHoursAchievement extends HoursPlayedAchievement {

	public EightHoursAchievement() {
		super(3);
	}

}
