package com.a.collision;

import com.game.engine.Identifiable;
import com.game.engine.Kinematic;

import java.util.List;

/**
 * A body with a mask that is told about collisions.
 */
public interface CollidableBody extends Identifiable, Kinematic {
	CollisionMask getCollisionMask();
	
	/** Checks to see if obj should be colliding. Useful for deactivating
	 * only *some* collisions. */
	boolean collidesWith(CollidableBody obj);
	
	/**
	 * resolveOneWay calls this only when this body's collidesWith(obj) is true.
	 */
	void onCollision(CollidableBody obj);
	
	/** Get Collidables relative to this object */
	List getCollidables();
	
	boolean isCollidable();
}
