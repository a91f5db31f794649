/*
 * Level-finish achievement that passes only when the current level is a GameScene whose grid,
 * queried with a ClassFilter, yields no combat actor.
 */
package com.melbemex.achievements;

import com.game.engine.achievement.Achievement;
import com.game.engine.achievement.Trigger;
import com.a.a.util.Function;
import com.a.a.vector.PooledHandle;
import com.game.engine.GameLoop;
import com.game.engine.GameScene;

import java.util.Iterator;

public final class CleanerAchievement extends Achievement {
	
	/**
	 * Shared by every instance; ClassFilter has no fields, so sharing it keeps no state between
	 * checks.
	 */
	private final static Function filter = new ClassFilter();

	public CleanerAchievement() {
		super(Trigger.ON_LEVEL_FINISHED);
	}
	
	public final boolean checkCondition() {
		if(!(GameLoop.getInstance().getCurrentLevel() instanceof GameScene))
			return false;
		
		// reached when no combat actor is left in the level
		final PooledHandle bodyHandler = GameLoop.getInstance().getCurrentLevel().getGrid().queryFiltered(filter);
		final Iterator bodyIterator = (Iterator) bodyHandler.getElement();
		
		// The result is read before release so that the iterator is not used after its handle goes
		// back.
		final boolean retVal = !bodyIterator.hasNext();
		bodyHandler.release();
		
		return retVal;
	}

	public final String getMessage() {
		return "you should apply for a cleaning job";
	}

	public final String getName() {
		return "clean as a whistle";
	}

}
