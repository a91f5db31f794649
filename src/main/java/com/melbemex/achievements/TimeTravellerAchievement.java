/*
 * Checked at program start; passes only when the system clock reads earlier than a fixed
 * epoch-millisecond cutoff, so it depends on the machine's clock setting.
 */
package com.melbemex.achievements;

import com.game.engine.achievement.Achievement;
import com.game.engine.achievement.Trigger;

public final class TimeTravellerAchievement extends Achievement {

	public TimeTravellerAchievement() {
		super(Trigger.ON_PROGRAM_START);
	}

	public final boolean checkCondition() {
		return System.currentTimeMillis() < 1343779200000l;
	}

	public final String getMessage() {
		return "I played the game bevore its first line of code was written";
	}

	public final String getName() {
		return "Time Traveller";
	}

}
