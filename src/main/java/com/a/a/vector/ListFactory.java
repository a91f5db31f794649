/*
 * Creates empty AccessibleArrayLists for CellGrid's query list pool, ignoring the grid.
 */
package com.a.a.vector;

import com.a.a.util.Supplier;

final class ListFactory implements Supplier {
	ListFactory(CellGrid cellGrid) {}

	@Override
	public final Object get() {
		return new AccessibleArrayList();
	}
}
