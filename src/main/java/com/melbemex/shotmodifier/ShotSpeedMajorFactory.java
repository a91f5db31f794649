package com.melbemex.shotmodifier;

import com.a.a.util.Supplier;
import com.melbemex.powerups.TetrisShot;

final class ShotSpeedMajorFactory implements Supplier {

	@Override
	public final Object create() {
		// Each call returns a new TetrisShot instance.
		return new TetrisShot();
	}

}
