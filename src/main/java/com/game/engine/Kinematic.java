package com.game.engine;

import com.a.a.vector.Vector2;

/**
 * PhysicsBody returns its live vectors, so writing to them moves the body.
 */
public interface Kinematic {

	/**
	 *
	 * @return The center-based position of the object
	 */
	Vector2 getPosition();

	/**
	 *
	 * @return true if the entity has been moved or is moving with a non-zero velocity
	 */
	boolean isMoving();
	
	Vector2 getVelocity();

	void setVelocity(float x, float y);

	void setPosition(Vector2 position);
}
