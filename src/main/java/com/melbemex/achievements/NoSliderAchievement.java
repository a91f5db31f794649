/*
 * Achievement on the CUSTOM trigger whose own check never passes; it only supplies the name and
 * message shown for it.
 */
package com.melbemex.achievements;

import com.game.engine.achievement.Achievement;
import com.game.engine.achievement.Trigger;

public final class NoSliderAchievement extends Achievement {
	
	public NoSliderAchievement() {
		super(Trigger.CUSTOM);
	}

	public final boolean checkCondition() {
		return false;
	}

	public final String getMessage() {
		return "Aren't there enough settings already?";
	}

	public final String getName() {
		return "No Slider";
	}

}
