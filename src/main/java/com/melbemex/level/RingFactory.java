package com.melbemex.level;

import com.a.a.util.Supplier;
import com.melbemex.effects.Ring;

/**
 * Drop of generated species: a bonus orb of eight bits on death.
 */
final class RingFactory implements Supplier {
	@Override
	public final Object get() {
		return new Ring(8);
	}
}
