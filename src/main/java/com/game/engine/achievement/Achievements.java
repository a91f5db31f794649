package com.game.engine.achievement;

import com.melbemex.achievements.NoSliderAchievement;
import com.melbemex.achievements.PhilsHatAchievement;

/**
 * The CUSTOM achievements, passed to AchievementManager.triggerCustom by the code that earns them.
 */
public final class Achievements {
	
	public static final Achievement fov = new NoSliderAchievement();
	public static final Achievement philshat = new PhilsHatAchievement();
	
	private Achievements() {
	}
}
