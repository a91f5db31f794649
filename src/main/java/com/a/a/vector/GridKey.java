/*
 * Reusable address of one grid entry by column, row and slot, ordered by column, then row, then
 * slot.
 */
package com.a.a.vector;

public final class GridKey implements GridElement, Comparable {
	int column;
	int row;
	int slot;

	private final ObjectPool pool;

	GridKey(ObjectPool pool) {
		this.pool = pool;
	}

	public GridKey init(int column, int row, int slot) {
		this.column = column;
		this.row = row;
		this.slot = slot;
		return this;
	}

	@Override
	public String toString() {
		return this.getClass().getSimpleName() + "[" + column + "," + row + "," + slot + "]";
	}

	/**
	 * Returns the key to its pool; use it only for keys the caller still owns, because a key
	 * passed to CellGrid.removeEntry is kept by the grid.
	 */
	public void release() {
		pool.recycle(this);
	}

	@Override
	public int compareTo(Object obj) {
		GridKey other = (GridKey)obj;
		if (this.column - other.column != 0)
			return this.column - other.column;
		else if (this.row - other.row != 0)
			return this.row - other.row;
		else
			return this.slot - other.slot;
	}

}
