/*
 * Supplier whose get() returns a new RgbEffect on every call.
 */
package com.melbemex.shotmodifier;

import com.a.a.util.Supplier;
import com.melbemex.powerups.RgbEffect;

final class ShotDamageMajorFactory implements Supplier {

	@Override
	public final Object get() {
		return new RgbEffect();
	}

}
