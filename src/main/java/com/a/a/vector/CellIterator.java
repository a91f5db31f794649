/*
 * Walks every non-null entry in a rectangle of cells of a CellGrid, cell by cell and slot by slot,
 * and is reused from the grid's iterator pool. start clips the rectangle to the grid and finds the
 * first entry. Each next returns the pending entry and searches ahead for the following one, and
 * nextKey then builds a GridKey for the entry just returned.
 */
package com.a.a.vector;

import com.melbemex.level.ShapeGenerator;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

final class CellIterator implements KeyIterator, Iterator {
	final CellGrid grid;
	private CellGrid activeGrid;

	private int startX;
	private int startY;
	private List currentList;
	private int width;
	private int height;

	private int index;
	private int cursor;
	private int currentCursor;

	private int lastIndex;
	private int lastCursor;

	private Comparable nextValue;

	CellIterator(CellGrid grid) {
		this.grid = grid;
	}

	public final void start(CellGrid grid, int startX, int startY, int width, int height) {
		this.activeGrid = grid;
		this.startX = ShapeGenerator.clampInt(startX, 0, this.grid.width - 1);
		this.startY = ShapeGenerator.clampInt(startY, 0, this.grid.height - 1);
		// Parts of the rectangle outside the grid are cut off, and at least one cell is kept:
		// startX -2 and width 5 on a 10-wide grid give startX 0 and width 3.
		this.width = ShapeGenerator.clampInt(width + ShapeGenerator.min(startX, 0) + ShapeGenerator.min(this.grid.width - (startX + width), 0), 1, this.grid.width);
		this.height = ShapeGenerator.clampInt(height + ShapeGenerator.min(startY, 0)  + ShapeGenerator.min(this.grid.height - (startY + height), 0), 1, this.grid.height);
		currentList = (List) ((AccessibleArrayList)activeGrid.cells.get(this.startX)).get(this.startY);
		index = 0;
		cursor = 0;
		nextValue = null;
		lastIndex = 0;
		lastCursor = -1;
		findNext();
	}

	// Find next element in the iterated cells
	private void findNext() {
		// Saves where the pending entry sits before moving past it, so after next() nextKey names
		// the entry just returned.
		lastIndex = index;
		lastCursor = currentCursor;

		while (true) {
			nextValue = null;
			while (nextValue == null && cursor < currentList.size()) {				
				nextValue = (Comparable) currentList.get(cursor);
				currentCursor = cursor;
				cursor++;
			}
			
			if (hasNext() || (++index >= width*height))
				break;

			cursor = 0;
			// Cells run along a row first: with width 3, index 4 is one column and one row past
			// the start.
			currentList = (List) ((AccessibleArrayList)activeGrid.cells.get(startX + index % width)).get(startY + index / width);
		}
	}

	@Override
	public final boolean hasNext() {
		return nextValue != null;
	}
	
	@Override
	public final void remove() { throw new UnsupportedOperationException(); }

	@Override
	public final GridKey nextKey() {
		return ((GridKey) CellGrid.keyPool.getObject()).init(startX + (lastIndex % width), startY + (lastIndex / width), lastCursor); 
	}

	@Override
	public final String toString() {
		return this.getClass().getSimpleName();
	}

	@Override
	public Object next() {
		if (nextValue == null)
			throw new NoSuchElementException();

		Comparable cur = nextValue;

		findNext();

		return cur;
	}
}
