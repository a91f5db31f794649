/*
 * Tests two query paths of the grid code without opening a window. The first is a filtered
 * iterator over one CellGrid cell, whose nextKey must name the entry it just returned. The second
 * is SpatialGrid.queryStripe, whose results are checked by their x positions.
 */
package com.a.a.vector;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.game.engine.Kinematic;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import org.junit.jupiter.api.Test;

/** Queries of the spatial grid and its cells (no window). */
class SpatialGridTest {

	@Test
	void theKeyAfterAFilteredNextNamesTheEntryReturned() {
		CellGrid grid = new CellGrid(1, 1);
		grid.put("a", 0, 0);
		grid.put("b", 0, 0);
		grid.put("c", 0, 0);
		FilteredCellIterator iterator = new FilteredCellIterator(grid);
		// The filter rejects only "a", so the three entries in cell (0,0) come out as b, then c.
		iterator.start(grid, arg -> !"a".equals(arg), 0, 0, 1, 1);
		assertEquals("b", iterator.next());
		assertSame("b", grid.getEntry(iterator.nextKey()));
		assertEquals("c", iterator.next());
		assertSame("c", grid.getEntry(iterator.nextKey()));
	}

	@Test
	void stripesSplitTheWindowIntoTheGivenCount() {
		// A 160 by 160 grid with cells of 10. The sixteen entries at y 75 sit one in the middle of
		// each column, at x 5, 15 and so on up to 155.
		SpatialGrid grid = new SpatialGrid(160, 160, 10);
		for (int column = 0; column < 16; column++) {
			grid.insert(new Entry(column * 10 + 5, 75));
		}
		Iterator stripe = (Iterator) grid.queryStripe(new Vector3(75, 75), 7, 2, 3).getElement();
		List<Float> xs = new ArrayList<>();
		while (stripe.hasNext()) {
			xs.add(((Entry) stripe.next()).position.x);
		}
		// Five entries, the columns at x 105 to 145, are what this query must return.
		assertEquals(List.of(105f, 115f, 125f, 135f, 145f), xs);
	}

	/**
	 * A minimal Kinematic whose only state is its position. It never moves, and it compares equal
	 * to every other entry.
	 */
	private static final class Entry implements Kinematic, Comparable {
		final Vector3 position;

		Entry(float x, float y) {
			position = new Vector3(x, y);
		}

		public int compareTo(Object o) { return 0; }
		public Vector2 getPosition() { return position; }
		public boolean isMoving() { return false; }
		public Vector2 getVelocity() { return Vector3.ZERO; }
		public void setVelocity(float x, float y) {}
		public void setPosition(Vector2 p) {}
	}
}
