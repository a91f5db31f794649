/*
 * Supplier whose get() returns a new HeavyShotEffect on every call.
 */
package com.melbemex.shotmodifier;

import com.a.a.util.Supplier;
import com.melbemex.powerups.HeavyShotEffect;

final class ShotPierceMinorFactory implements Supplier {

	@Override
	public final Object get() {
		return new HeavyShotEffect();
	}

}
