package com.game.engine;

/**
 * Stage calls this on entities once they are destroyed and when it is torn down.
 */
public interface Disposable {

	/**
	 * Deactivates this object.
	 */
	public void dispose();
}
