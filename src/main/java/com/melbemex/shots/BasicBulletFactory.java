/*
 * Supplier that creates a new BasicBullet on every get call.
 */
package com.melbemex.shots;

import com.a.a.util.Supplier;

final class BasicBulletFactory implements Supplier {

	@Override
	public final Object get() {
		return new BasicBullet();
	}

}
