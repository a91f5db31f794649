package com.game.engine;

/**
 * BaseEntity takes IDs from one shared counter, so they differ per instance.
 */
public interface Identifiable
{
	/**
	 *
	 * @return The unique ID of the corresponding object
	 */
	public int getID();
}
