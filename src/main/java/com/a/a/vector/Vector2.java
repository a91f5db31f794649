package com.a.a.vector;

import java.io.Serializable;

/**
 * 2D Vector
 */
public interface Vector2 extends Serializable {
	/**
	 * Get the direction of the vector in the x-y plane
	 * 
	 * @return The angle from the x axis in radians, as Math.atan2(y, x)
	 */
	float angle();
	
	/**
	 * Get the squared distance between two vectors
	 *
	 */
	float distanceSquared(Vector2 other);

	/**
	 * Get the length of the vector
	 * 
	 * @return The length of the vector
	 */
	float length();

	/**
	 * Sum of the squares of the components.
	 */
	float lengthSquared();

	/**
	 * Get the x component of this vector
	 * 
	 * @return The x component of this vector
	 */
	float getX();

	/**
	 * Get the y component of this vector
	 * 
	 * @return The y component of this vector
	 */
	float getY();
	
	float getZ();

	Vector3 vectorTo(Vector2 other);

	boolean isZero();

}
