/*
 * Supplier that builds a new ShockwaveBullet on each get, for PulsePattern.
 */
package com.melbemex.shots;

import com.a.a.util.Supplier;

final class ShockwaveBulletFactory implements Supplier {

	@Override
	public final Object get() {
		return new ShockwaveBullet();
	}

}
