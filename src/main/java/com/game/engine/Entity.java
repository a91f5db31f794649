package com.game.engine;

import java.io.Serializable;

/**
 * Interface for an object in a game world.
 * @see Identifiable
 */
public interface Entity extends Disposable, Renderable, Updatable, Serializable {

	/**
	 * notifies this Entity that it is part of the specified world.
	 * This happens after {@link Stage#addEntity(Entity)}.
	 *
	 */
	void attachTo(Stage world);

	/**
	 * Once this is true, Stage disposes the entity after its update and drops it.
	 */
	boolean isDestroyed();
}
