/*
 * Stores Comparable entries in a grid of cells, each a list whose slot indexes stay fixed, so a
 * GridKey of column, row and slot keeps naming the same entry. Removing an entry nulls its slot
 * and parks its key in that cell's free deque, and the next put into that cell refills the slot.
 * Cell lists therefore never shrink, and every reader skips null slots. Handles from this grid's
 * pools must be released by the caller.
 */
package com.a.a.vector;

import java.io.Serializable;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

public final class CellGrid implements GridElement, Serializable {
	/**
	 * Shared by every grid and by both iterator types, which take keys from it in nextKey.
	 */
	static ObjectPool keyPool = new ObjectPool(new GridKeyFactory());

	static int idCounter = 0;

	@SuppressWarnings("rawtypes")
	protected AccessibleArrayList cells;
	/**
	 * Parallel to cells: for each cell, a deque of GridKeys whose slots are free for reuse.
	 */
	private ArrayList cellPools;
	int width;
	int height;
	
	ObjectPool 	filteredIteratorPool = new ObjectPool(new FilteredIteratorFactory(this));
	ObjectPool 	iteratorPool = new ObjectPool(new CellIteratorFactory(this));
	private ObjectPool listPool = new ObjectPool(new ListFactory(this));

	@SuppressWarnings("unchecked")
	public CellGrid(int gridWidth, int gridHeight) {
		this.width = gridWidth;
		this.height = gridHeight;

		cells = new AccessibleArrayList(gridWidth);
		cellPools = new ArrayList(gridWidth);

		for (int x = 0; x < gridWidth; x++){
			AccessibleArrayList cellCol = new AccessibleArrayList(gridHeight);
			ArrayList poolCol = new ArrayList(gridHeight);

			for (int y = 0; y < gridHeight; y++){
				cellCol.add(new AccessibleArrayList());
				poolCol.add(new ArrayDeque());
			}

			cells.add(cellCol);
			cellPools.add(poolCol);
		}
	}

	public final int getWidth() {
		return width;
	}

	public final int getHeight() {
		return height;
	}

	public final void put(Comparable element, int x, int y) {
		if (!((ArrayDeque) ((ArrayList)cellPools.get(x)).get(y)).isEmpty()) {
			// Popping reuses the most recently freed slot, and the key goes back to keyPool
			// because the slot no longer needs it.
			GridKey key = (GridKey) ((ArrayDeque) ((ArrayList)cellPools.get(x)).get(y)).pop();
			((AccessibleArrayList) ((AccessibleArrayList)cells.get(x)).get(y)).set(key.slot, element);
			keyPool.recycle(key);
			return;
		}
		((AccessibleArrayList) ((AccessibleArrayList)cells.get(x)).get(y)).add(element);
	}

	/**
	 * Takes ownership of key: the cell's free deque keeps it until a later put, so the caller must
	 * not also release it.
	 */
	public final void removeEntry(GridKey key) {
		((AccessibleArrayList) ((AccessibleArrayList)cells.get(key.column)).get(key.row)).set(key.slot, null);
		((ArrayDeque) ((ArrayList)cellPools.get(key.column)).get(key.row)).add(key);
	}

	public final Comparable getEntry(GridKey key) {
		return (Comparable) ((AccessibleArrayList) ((AccessibleArrayList)cells.get(key.column)).get(key.row)).get(key.slot);
	}

	public final PooledHandle queryCells(int gridX, int gridY, int radius) {
		PooledHandle handle = listPool.acquireHandle();
		AccessibleArrayList result = (AccessibleArrayList) handle.getElement();

		// Pooled lists keep their old contents, so the buffer is emptied first.
		result.clear();
		// Scans the square of 2*radius+1 cells around the cell, skipping columns and rows off the
		// grid; radius 1 at (0,0) reads cells (0,0) to (1,1).
		for (int tx = gridX - radius; tx <= gridX + radius; tx++) {
			if (tx < 0 || tx >= width) continue;
			for (int ty = gridY - radius; ty <= gridY + radius; ty++) {
				if (ty < 0 || ty >= height) continue;
				List cell = (List) ((AccessibleArrayList)cells.get(tx)).get(ty);
				for (int i = 0; i < cell.size(); i++) {
					if (cell.get(i) != null)
						result.add(cell.get(i));
				}
			}
		}

		result.sort();
		return handle;
	}

	@SuppressWarnings("unchecked")
	List cellAt(int x, int y) {
		return (List) ((AccessibleArrayList)cells.get(x)).get(y);
	}
}
