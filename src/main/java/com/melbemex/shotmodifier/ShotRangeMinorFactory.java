/*
 * Supplier whose get() returns a new OrbitUpgrade on every call.
 */
package com.melbemex.shotmodifier;

import com.a.a.util.Supplier;
import com.melbemex.effect.upgrade.OrbitUpgrade;

final class ShotRangeMinorFactory implements Supplier {

	@Override
	public final Object get() {
		return new OrbitUpgrade();
	}

}
