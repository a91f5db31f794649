/*
 * Sorts game entities into the cells of a CellGrid by dividing world coordinates by step, and
 * keeps a bitmask per cell of what kinds of entity it held. insert places an entity. refresh, run
 * around a position, moves entities that changed cell and rebuilds the flags in a window of 7
 * cells on each side, and collide and scaleNearby visit that same window. Query methods lend
 * iterators or lists through pooled handles, which the caller must release to return them along
 * with any chained predicate.
 */
package com.a.a.vector;

import com.game.engine.Kinematic;
import com.a.collision.CollidableBody;
import com.a.collision.MovementResolver;
import com.a.collision.VectorPoolFactory;
import com.a.a.util.Obstacle;
import com.a.a.util.Function;
import com.a.a.util.Passable;
import com.melbemex.level.ShapeGenerator;
import com.melbemex.actor.BaseActor;
import com.melbemex.shots.Shot;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Uniform grid of square cells, step units on a side, that sorts entities into cells by position.
 * flags holds one bitmask per cell: 1 if it held an Obstacle, 2 a Passable, 4 a BaseActor.
 */
public final class SpatialGrid implements Serializable {
	private int step;
	private int width;
	private int height;

	private ObjectPool queryPool = new ObjectPool(new QueryBufferFactory(this));
	private ArrayList movers = new ArrayList();
	private List items = new ArrayList();
	private final CellGrid grid;

	private int[][] flags;

	public SpatialGrid(int width, int height, int step) {
		// Cell counts round up so the edge strip is covered: width 100 with step 32 gives 4
		// columns.
		this.width = (int)Math.ceil(1f * width / step);
		this.height = (int)Math.ceil(1f * height / step);
		this.step = step;
		grid = new CellGrid(this.width, this.height);
		flags = new int[this.width][this.height];
	}

	public final PooledHandle queryAll() {
		// Iterates the whole grid. Releasing the handle returns the iterator to the pool for
		// reuse, so it must not be used after that.
		PooledHandle handle = grid.iteratorPool.acquireHandle();
		((CellIterator) handle.getElement()).start(grid, 0, 0, grid.getWidth(), grid.getHeight());
		return handle;
	}

	public final PooledHandle queryFiltered(Function filter) {
		// filter must return a Boolean for every slot, null ones included.
		PooledHandle handle = grid.filteredIteratorPool.acquireHandle();
		((FilteredCellIterator) handle.getElement()).start(grid, filter, 0, 0, grid.getWidth(), grid.getHeight());
		return handle;
	}

	/**
	 * items is a plain list filled by addObject and is not indexed by cell.
	 */
	public final List getList() {
		return this.items;
	}

	public final PooledHandle queryCell(Vector2 pos, int queryRadius) {
		// Gives a sorted list of the non-null entries in the square of 2*queryRadius+1 cells
		// around pos's cell.
		return grid.queryCells(toCellX(pos.getX()), toCellY(pos.getY()), queryRadius);
	}

	public final PooledHandle queryStripe(Vector2 pos, int queryRadius, int stripe, int totalStripes) {
		// The window spans 7 cells on each side of pos, clipped to the grid.
		int leftBound = ShapeGenerator.max(0, toCellX(pos.getX()) - 7);
		int topBound = ShapeGenerator.max(0, toCellY(pos.getY()) - 7);
		int rightBound = ShapeGenerator.min(width - 1, toCellX(pos.getX()) + 7);
		int bottomBound = ShapeGenerator.min(height - 1, toCellY(pos.getY()) + 7);

		// Integer division splits the window's columns into totalStripes stripes that meet with no
		// gap or overlap. With 15 columns starting at 3 and five stripes, stripe 0 is columns 3 to
		// 5 and stripe 1 is columns 6 to 8.
		int stripeStartX = leftBound + (rightBound - leftBound + 1) * stripe / totalStripes;
		int stripeEndX = leftBound + (rightBound - leftBound + 1) * (stripe + 1) / totalStripes;
		int stripeWidth = stripeEndX - stripeStartX;

		PooledHandle handle = grid.iteratorPool.acquireHandle();
		((CellIterator) handle.getElement()).start(grid, stripeStartX, topBound, stripeWidth, bottomBound - topBound + 1);
		return handle;
	}

	// Spatial query methods
	public final PooledHandle queryFilteredNear(Function filter, Vector2 pos, int radius) {
		// The start is clamped, and each side shrinks by its overflow past the grid: cell x 1,
		// radius 3 and grid width 10 give start 0 and width 7 - 2 = 5, which is columns 0 to 4.
		PooledHandle handle = grid.filteredIteratorPool.acquireHandle();
		((FilteredCellIterator) handle.getElement()).start(
				grid,
				filter,
				ShapeGenerator.clampInt(toCellX(pos.getX()) - radius, 0, grid.width - 1), 
				ShapeGenerator.clampInt(toCellY(pos.getY()) - radius, 0, grid.height - 1), 
				1 + 2 * radius + ShapeGenerator.min(toCellX(pos.getX()) - radius, 0) + ShapeGenerator.min(grid.width - (toCellX(pos.getX()) + radius + 1), 0), 
				1 + 2 * radius + ShapeGenerator.min(toCellY(pos.getY()) - radius, 0) + ShapeGenerator.min(grid.height - (toCellY(pos.getY()) + radius + 1), 0)
				);
		return handle;
	}

	public final PooledHandle queryByType(Class cls, Vector2 pos, int radius) {
		// The predicate is chained to the iterator's handle, so it stays borrowed while iteration
		// calls it and is freed by the same release.
		PooledHandle predicateHandle = queryPool.acquireHandle();
		((ClassPredicate) predicateHandle.getElement()).setType(cls);
		PooledHandle handle = queryFilteredNear((Function) predicateHandle.getElement(), pos, radius);
		handle.setNext(predicateHandle);
		return handle;
	}
	
	public final void removeAll(List e) {
		// Each key passes to the grid, which keeps it for slot reuse, so callers must not release
		// these keys.
		for (int i = 0; i < e.size(); i++) {
			grid.removeEntry((GridKey) e.get(i));
		}
	}

	public final void insert(Kinematic entity) {
		// Flags are only ORed in here; bits are cleared only when refresh rebuilds its window.
		grid.put((Comparable) entity, toCellX(entity.getPosition().getX()), toCellY(entity.getPosition().getY()));
		if (entity instanceof Obstacle)
			flags[toCellX(entity.getPosition().getX())][toCellY(entity.getPosition().getY())] |= 1;
		if (entity instanceof Passable)
			flags[toCellX(entity.getPosition().getX())][toCellY(entity.getPosition().getY())] |= 2;
		if (entity instanceof BaseActor)
			flags[toCellX(entity.getPosition().getX())][toCellY(entity.getPosition().getY())] |= 4;
	}



	public final void addObject(Object e) {
		this.items.add(e);
	}

	private int toCellX(float x) {
		// Truncates and clamps, so positions off the world fall in edge cells: x 1000 with step 32
		// on 4 columns gives 31, which is clamped to 3.
		return ShapeGenerator.clampInt((int)(x / step), 0, width - 1);
	}

	private int toCellY(float y) {
		return ShapeGenerator.clampInt((int)(y / step), 0, height - 1);
	}

	public final void refresh(Vector2 pos) {
		int cellX = toCellX(pos.getX());
		int cellY = toCellY(pos.getY());
		// First pass: find moving entities whose cell no longer matches their position.
		PooledHandle handle = grid.iteratorPool.acquireHandle();
		((CellIterator) handle.getElement()).start(
				grid,
				ShapeGenerator.clampInt(cellX - 7, 0, grid.width - 1),
				ShapeGenerator.clampInt(cellY - 7, 0, grid.height - 1),
				1 + 2 * 7 + ShapeGenerator.min(cellX - 7, 0) + ShapeGenerator.min(grid.width - (cellX + 7 + 1), 0),
				1 + 2 * 7 + ShapeGenerator.min(cellY - 7, 0) + ShapeGenerator.min(grid.height - (cellY + 7 + 1), 0)
				);
		KeyIterator iterator = (KeyIterator) handle.getElement();
		movers.clear();

		while (iterator.hasNext()) {
			Kinematic entity = (Kinematic)iterator.next();
			if (entity.isMoving()) {
				// nextKey lends a key from keyPool. Keys of movers are kept for the moves below,
				// and the rest go back at once.
				GridKey key = iterator.nextKey();
				if (key.column != toCellX(entity.getPosition().getX()) || 
						(key.row != toCellY(entity.getPosition().getY())))
					movers.add(key);
				else
					key.release();
			}
		}
		// Moves wait until the scan ends, so the iterator never meets an entity again after it was
		// placed in a cell still ahead of it.
		handle.release();

		for (int e = 0; e < movers.size(); e++) {
			// getEntry must come before removeEntry, which nulls the slot and then keeps the key.
			Kinematic entity = (Kinematic)grid.getEntry((GridKey) movers.get(e));
			grid.removeEntry((GridKey) movers.get(e));
			grid.put((Comparable) entity, toCellX(entity.getPosition().getX()), toCellY(entity.getPosition().getY()));
			if (entity instanceof Obstacle)
				flags[toCellX(entity.getPosition().getX())][toCellY(entity.getPosition().getY())] |= 1;
			if (entity instanceof Passable)
				flags[toCellX(entity.getPosition().getX())][toCellY(entity.getPosition().getY())] |= 2;
			if (entity instanceof BaseActor)
				flags[toCellX(entity.getPosition().getX())][toCellY(entity.getPosition().getY())] |= 4;
		}

		// Third pass: flags across the window are rebuilt from the cells, because insert and put
		// only OR bits in and never clear those of entities that left.
		int startX = toCellX(pos.getX() - 7 * step); // starting grid x
		int startY = toCellY(pos.getY() - 7 * step); // starting grid y

		int endX = toCellX(pos.getX() + 7 * step); // ending grid x
		int endY = toCellY(pos.getY() + 7 * step); // ending grid y

		for (int nx = startX; nx <= endX; nx++) {
			for (int ny = startY; ny <= endY; ny++) {
				List l = grid.cellAt(nx, ny);
				flags[nx][ny] = 0;
				for (int i = 0; i < l.size(); i++) { //refresh flags
					// Null slots fail instanceof and add nothing.
					flags[nx][ny] |= ((l.get(i) instanceof Obstacle) ? 1 : 0);
					flags[nx][ny] |= ((l.get(i) instanceof Passable) ? 2 : 0);
					flags[nx][ny] |= ((l.get(i) instanceof BaseActor) ? 4 : 0);
				}
			}
		}
	}

	public final Kinematic getEntity(GridKey key) {
		// Returns null once the key's entry has been removed and its slot not yet refilled.
		return (Kinematic) grid.getEntry(key);
	}

	public final void collide(Vector2 pos, int radius) {
		int startX = toCellX(pos.getX() - 7 * step); // starting grid x
		int startY = toCellY(pos.getY() - 7 * step); // starting grid y

		int endX = toCellX(pos.getX() + 7 * step); // ending grid x
		int endY = toCellY(pos.getY() + 7 * step); // ending grid y

		for (int nx = startX; nx <= endX; nx++) {
			for (int ny = startY; ny <= endY; ny++) {
				List l = grid.cellAt(nx, ny);
				for (int i = 0; i < l.size(); i++) {
					Kinematic entity = (Kinematic) l.get(i);
					if (entity == null) continue;
					// Each CollidableBody in the window is resolved against every CollidableBody
					// in its own cell and the eight neighbouring cells, itself included.
					if (entity instanceof CollidableBody) {
						for (int cx = nx - 1; cx <= nx + 1; cx++) { 
							if ((cx < 0) || (cx >= grid.getWidth())) continue;
							for (int cy = ny - 1; cy <= ny + 1; cy++) { //For each neighbouring cell
								if ((cy < 0) || (cy >= grid.getHeight())) continue;
								// Weapons skip cells whose flags showed no Obstacle, Passable or
								// BaseActor at the last update.
								if ((entity instanceof Shot) && ((flags[cx][cy] & 7) == 0)) continue;
								List gl = grid.cellAt(cx, cy);
								for (int g = 0; g < gl.size(); g++) {
									Kinematic obstacle = (Kinematic) gl.get(g);
									if (obstacle == null) continue;
									if (obstacle instanceof CollidableBody) {
										VectorPoolFactory.resolvePair((CollidableBody)entity, (CollidableBody)obstacle);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	public final void scaleNearby(Vector2 pos, int radius, float scale) {
		// Same window as refresh and collide, clipped to the grid.
		int startX = toCellX(pos.getX() - 7 * step); // starting grid x
		int startY = toCellY(pos.getY() - 7 * step); // starting grid y

		int endX = toCellX(pos.getX() + 7 * step); // ending grid x
		int endY = toCellY(pos.getY() + 7 * step); // ending grid y

		for (int nx = startX; nx <= endX; nx++) {
			for (int ny = startY; ny <= endY; ny++) {
				List l = grid.cellAt(nx, ny);
				for (int i = 0; i < l.size(); i++) {
					Kinematic entity = (Kinematic) l.get(i);
					// Null slots fail instanceof, so removed entries are skipped.
					if (entity instanceof CollidableBody) {
						MovementResolver.resolveMovement((CollidableBody)entity, scale);
					}
				}
			}
		}
	}

}
