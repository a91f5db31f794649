/*
 * Supplies new CellIterators bound to one CellGrid whenever that grid's iterator pool is empty.
 */
package com.a.a.vector;

import com.a.a.util.Supplier;

final class CellIteratorFactory implements Supplier {
	private CellGrid grid;

	CellIteratorFactory(CellGrid grid) {
		this.grid = grid;
	}

	@Override
	public final Object get() {
		return new CellIterator(grid);
	}
}
