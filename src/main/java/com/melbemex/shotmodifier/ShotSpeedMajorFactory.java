/*
 * Supplier whose get() returns a new TetrisShot on every call.
 */
package com.melbemex.shotmodifier;

import com.a.a.util.Supplier;
import com.melbemex.powerups.TetrisShot;

final class ShotSpeedMajorFactory implements Supplier {

	@Override
	public final Object get() {
		return new TetrisShot();
	}

}
