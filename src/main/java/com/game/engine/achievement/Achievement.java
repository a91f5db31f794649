package com.game.engine.achievement;

/**
 * An achievement; AchievementManager checks its condition whenever its trigger fires.
 */
public abstract class Achievement {
	
	private final Trigger trigger;
	
	protected Achievement(Trigger trigger) {
		this.trigger = trigger;
	}
	
	public final Trigger getTrigger() {
		return trigger;
	}

	/**
	 * @return true once the achievement is earned
	 */
	public abstract boolean checkCondition();

	public abstract String getMessage();

	public abstract String getName();
}
