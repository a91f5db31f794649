/*
 * Supplier that creates a new BoingBullet on every get call.
 */
package com.melbemex.shots;

import com.a.a.util.Supplier;

final class BoingBulletFactory implements Supplier {

	@Override
	public final Object get() {
		return new BoingBullet();
	}

}
