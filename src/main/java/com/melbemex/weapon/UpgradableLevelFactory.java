/*
 * Supplier holding a fixed level; each get() makes a new RoundAndRoundPattern of that level.
 */
package com.melbemex.weapon;

import com.a.a.util.Supplier;
import com.melbemex.shots.RoundAndRoundPattern;

final class UpgradableLevelFactory implements Supplier {
	UpgradableLevelFactory(int level) {
		this.level = level;
	}
	private int level; 
	@Override
	public final Object get() {
		return new RoundAndRoundPattern(level);
	}

}
