/*
 * Gives each entity an id drawn once from a shared atomic counter, a destroyed flag that only ever
 * goes from false to true, and the stage it is attached to.
 */
package com.game.engine;

import java.util.concurrent.atomic.AtomicInteger;

public abstract class BaseEntity implements Entity, Identifiable {

	private static AtomicInteger idCounter = new AtomicInteger(0);
	protected Stage stage;
	private boolean destroyed = false;
	
	public final int id = idCounter.getAndIncrement();
	
	@Override
	public void attachTo(Stage world) {
		stage = world;
	}
	
	/**
	 * Marks this entity as destroyed.
	 * @return true if it had not been destroyed before
	 */
	public final boolean tryDestroy() {
		// The flag is read before it is set, so only the first call returns true.
		boolean result = !isDestroyed();
		destroyed = true;
		return result;
	}
	
	@Override
	public final boolean isDestroyed() {
		return destroyed;
	}
	
	@Override
	public final int getID() {
		return id;
	}
	
	@Override
	public int hashCode() {
		return id;
	}
	
	@Override
	public boolean equals(Object o) {
		if(this == o) return true;
		if(o == null) return false;
		// The classes are compared exactly, so instances of different subclasses are never equal
		// even when their ids match.
		if(getClass() != o.getClass()) return false;
		BaseEntity other = (BaseEntity) o;
		if(id != other.id) return false;
		return true;
	}
}
