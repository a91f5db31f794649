/*
 * Supplier whose get() returns a new ReloadUpgrade on every call.
 */
package com.melbemex.shotmodifier;

import com.a.a.util.Supplier;
import com.melbemex.effect.upgrade.ReloadUpgrade;

final class ShotSpeedMinorFactory implements Supplier {

	@Override
	public final Object get() {
		return new ReloadUpgrade();
	}

}
