/*
 * Supplier creating a new RingShard per get; it fills RingPattern's shard store.
 */
package com.melbemex.shots;

import com.a.a.util.Supplier;

final class RingShardFactory implements Supplier {

	@Override
	public final Object get() {
		return new RingShard();
	}

}
