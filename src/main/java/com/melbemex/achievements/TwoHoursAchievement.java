/*
 * Exponent 1 gives a threshold of 2^1 = 2 hours.
 */
package com.melbemex.achievements;

public final class TwoHoursAchievement extends HoursPlayedAchievement {
	
	public TwoHoursAchievement(){
		super(1);
	}
}
