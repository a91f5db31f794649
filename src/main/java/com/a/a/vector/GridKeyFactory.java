/*
 * Creates GridKeys tied to CellGrid's shared keyPool when that pool runs empty.
 */
package com.a.a.vector;

import com.a.a.util.Supplier;

final class GridKeyFactory implements Supplier {
	@Override
	public final Object get() {
		return new GridKey(CellGrid.keyPool);
	}
}
