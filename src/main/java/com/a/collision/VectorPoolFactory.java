/*
 * Supplies new Vector3 objects to the collision detector's pool, and holds the pairwise dispatch
 * that notifies bodies whose masks overlap.
 */
package com.a.collision;

import com.a.a.vector.Vector3;
import com.a.a.util.Supplier;

public class VectorPoolFactory implements Supplier {
	VectorPoolFactory() {
	}

	@Override
	public final Object get() {
		return new Vector3();
	}

	/** Checks the two objects against each other and notifies both of a collision. */
	public static void resolvePair(CollidableBody obj1, CollidableBody obj2) {
		// Only the call with the higher ID goes on, so calling for both orders handles each pair
		// once, and a body never meets itself.
		if (obj1.getID() <= obj2.getID()) return;
		
		if (!(obj1.collidesWith(obj2) || obj2.collidesWith(obj1)))
			return;
		
		final CollisionMask col1 = obj1.getCollisionMask();
		final CollisionMask col2 = obj2.getCollisionMask();
		if (CollisionDetector.collides(col1, col2)) {
			resolveOneWay(obj1, obj2);
			resolveOneWay(obj2, obj1);
		}
	}
	
	protected static void resolveOneWay(CollidableBody obj1, CollidableBody obj2) {
		if (obj1.collidesWith(obj2)) {
			obj1.onCollision(obj2);
		}
	}
}
