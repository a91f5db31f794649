/*
 * Selector whose arrows only cycle through nine labels; no view setting is read or written here.
 * Every press goes through cycle, which moves and wraps the index, swaps the label and counts the
 * press. Once the count passes the number of labels, each press triggers a custom achievement.
 */
package com.melbemex.settings.ui;

import com.game.engine.achievement.AchievementManager;
import com.game.engine.achievement.Achievements;
import com.melbemex.implementation.render.TextBlock;
import com.melbemex.menu.item.ArrowSelector;

final class FieldOfViewOption extends ArrowSelector {
	
	private static TextBlock[] fovStates = {
		new TextBlock("fixed"),
		new TextBlock("constant"),
		new TextBlock("static"),
		new TextBlock("hard-coded"),
		new TextBlock("not changeable"),
		new TextBlock("really fixed"),
		new TextBlock("totally constant"),
		new TextBlock("no subject to user configuration"),
		new TextBlock("set by the design team")
	};
	
	/**
	 * Index of the label shown now; cycle keeps it within 0 to length-1.
	 */
	private int cycleIndex = 0;
	/**
	 * Counts all arrow presses in both directions and is never reset.
	 */
	private int count = 0;

	FieldOfViewOption() {
		super(fovStates[0]);
		this.setPrefix("Field of View: ");
	}

	@Override
	public final void decrease() {
		this.cycle(false);
	}

	@Override
	public final void increase() {
		this.cycle(true);
	}

	@Override
	public final void select() {}
	
	private void cycle(boolean forward) {
		if (forward) {
			++this.cycleIndex;
			// With nine labels, an index of 9 wraps back to 0.
			this.cycleIndex %= FieldOfViewOption.fovStates.length; 
		} else {
			--this.cycleIndex;
			if (this.cycleIndex < 0) {
				this.cycleIndex = FieldOfViewOption.fovStates.length - 1;
			}
		}
		this.text = FieldOfViewOption.fovStates[this.cycleIndex];
		this.updateScale();
		// The count is increased before the check, so with nine labels the tenth press is the
		// first to trigger, and every press after it triggers again.
		if (++this.count > FieldOfViewOption.fovStates.length) {
			AchievementManager.triggerCustom(Achievements.fov);
		}
	}
}
