/*
 * CUSTOM-trigger achievement whose own check never passes; its message spells out the same
 * right/left order PhilsHatSequence is built from.
 */
package com.melbemex.achievements;

import com.game.engine.achievement.Achievement;
import com.game.engine.achievement.Trigger;

public final class PhilsHatAchievement extends Achievement {
	public PhilsHatAchievement(){
		super(Trigger.CUSTOM);
	}

	public final boolean checkCondition() {
		return false;
	}

	public final String getMessage() {
		return "R, R, L, R, R, L, L, L";
	}

	public final String getName() {
		return "Phil's Hat";
	}
}
