/*
 * Supplies new FilteredCellIterators bound to one CellGrid when that grid's filtered iterator pool
 * is empty.
 */
package com.a.a.vector;

import com.a.a.util.Supplier;

final class FilteredIteratorFactory implements Supplier {
	private CellGrid grid;

	FilteredIteratorFactory(CellGrid grid) {
		this.grid = grid;
	}

	@Override
	public final Object get() {
		return new FilteredCellIterator(grid);
	}
}
