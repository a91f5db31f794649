/*
 * Key combo of right, right, left, right, right, left, left, left; when the ComboTrigger base
 * reports a match, it fires the custom philshat achievement through AchievementManager.
 */
package com.melbemex.achievements;

import com.game.engine.achievement.AchievementManager;
import com.game.engine.achievement.Achievements;
import com.melbemex.implementation.controls.KeyAction;
import com.game.engine.ComboTrigger;

public final class PhilsHatSequence extends ComboTrigger {
	
	
	public PhilsHatSequence(){
		super(KeyAction.RIGHT, KeyAction.RIGHT, KeyAction.LEFT, KeyAction.RIGHT, KeyAction.RIGHT, KeyAction.LEFT, KeyAction.LEFT, KeyAction.LEFT);
	}

	protected final void onComboMatched() {
		AchievementManager.triggerCustom(Achievements.philshat);
	}

}
