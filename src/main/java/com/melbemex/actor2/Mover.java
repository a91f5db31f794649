package com.melbemex.actor2;

import com.a.collision.CollidableBody;

/** Interface for object that handles movement. */
public interface Mover {

	/**
	 * CombatActor passes the scaled time of each update here.
	 */
	void update(float speed);
	/** Apply the consequences of <code>other</code> collision. */
	void onCollision(CollidableBody other);
	void attach(CombatActor actor);

}
