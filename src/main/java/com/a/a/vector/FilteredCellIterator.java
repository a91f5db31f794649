/*
 * Walks the entries in a rectangle of cells of a CellGrid for which a predicate returns Boolean
 * true. It uses the same cell-by-cell order and key tracking as CellIterator. Unlike CellIterator,
 * start takes the rectangle as given, so callers must pass one that lies inside the grid.
 * Instances come from the grid's filtered iterator pool and are reused through start.
 */
package com.a.a.vector;

import com.a.a.util.Function;
import com.melbemex.implementation.Logger;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

final class FilteredCellIterator implements KeyIterator, Iterator {		
	final CellGrid grid;
	private CellGrid activeGrid;
	private Function predicate;

	private int id;

	private int startX;
	private int startY;
	private List currentList;
	private int width;
	private int height;

	private int index;
	private int cursor;

	private int lastIndex;
	private int lastCursor;

	private Comparable nextValue;

	public FilteredCellIterator(CellGrid cellGrid) {
		grid = cellGrid;
		index = 0;
		cursor = 0;
		// Ids come from the counter in CellGrid and appear only in toString, which the constructor
		// logs.
		id = CellGrid.idCounter++;
		Logger.info("Creating new " + this);
	}

	public final void start(CellGrid grid, Function predicate, int startX, int startY, int width, int height) {
		this.activeGrid = grid;
		this.predicate = predicate;
		this.startX = startX;
		this.startY = startY;
		this.width = width;
		this.height = height;
		currentList = (List) ((AccessibleArrayList)this.activeGrid.cells.get(this.startX)).get(this.startY);
		index = 0;
		cursor = 0;
		nextValue = null;
		findNext();
	}

	// Find next valid element that satisfies predicate
	private void findNext() {
		lastIndex = index;
		// cursor is already past the entry about to be returned, so after next() nextKey names it.
		lastCursor = cursor - 1;

		while (true) {
			nextValue = null;
			while (nextValue == null && cursor < currentList.size()) {
				// Every slot, null ones included, is passed to the predicate, whose result is cast
				// to Boolean.
				if (((Boolean) predicate.apply(currentList.get(cursor)))) {
					nextValue = (Comparable) currentList.get(cursor);
				}

				cursor++;
			}
			
			if (hasNext() || (++index >= width*height))
				break;

			cursor = 0;
			// Same row-major step as CellIterator: the column is index % width and the row is
			// index / width.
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
		return this.getClass().getSimpleName() + " id:" + id;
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
