/*
 * Exponent 0 gives 2^0 = 1 hour, with a spelled-out message.
 */
package com.melbemex.achievements;

public final class OneHourAchievement extends HoursPlayedAchievement {

	public OneHourAchievement() {
		super(0);
	}

	public final String getMessage() {
		return "one hour played";
	}
}
