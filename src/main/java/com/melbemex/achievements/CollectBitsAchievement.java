/*
 * Progress achievement that listens to the collectedBits stat and latches a flag once the reported
 * sum reaches the threshold; the per-second check only reads that flag. Subclasses fix the
 * threshold in bytes, and the name shows bytes while the message shows bits.
 */
package com.melbemex.achievements;

import com.game.engine.achievement.Achievement;
import com.game.engine.achievement.ProgressAchievement;
import com.game.engine.achievement.Trigger;
import com.calsario.ProgressToken;
import com.calsario.StatValue;

public abstract class CollectBitsAchievement extends Achievement implements ProgressAchievement {
	
	/**
	 * Threshold in bytes. Comparisons against bits use byteCount << 3.
	 */
	private int byteCount;
	/**
	 * Only ever or-ed with a new result, so once true it stays true.
	 */
	private boolean collected = false;
	
	protected CollectBitsAchievement(int byteCount) {
		super(Trigger.EVERY_SECOND);
		
		this.byteCount = byteCount;
	}

	public final boolean checkCondition() {
		return collected;
	}

	public final ProgressToken[] getTokens() {
		return new ProgressToken[]{ProgressToken.collectedBits};
	}

	public final String getMessage() {
		// byteCount << 3 is byteCount * 8, so 64 gives "512 bits collected".
		return (byteCount << 3) + " bits collected";
	}

	public final String getName() {
		// Example: byteCount 64 gives the name "64 bytes".
		return byteCount + " bytes";
	}

	public final void onStatUpdated(ProgressToken token, StatValue value) {
		if(token == ProgressToken.collectedBits){
			// Example: byteCount 8 needs a sum of at least 64; a later smaller sum cannot clear
			// the flag because of |=.
			collected |= value.getSum() >= (byteCount << 3);
		}
	}
}
