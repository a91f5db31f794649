package com.melbemex.level;

import com.a.a.util.Supplier;
import com.melbemex.effects.Drop;

/**
 * Drop of generated species: a chance of a health pickup on death.
 */
final class DropFactory implements Supplier {
	@Override
	public final Object get() {
		return new Drop();
	}
}
