/*
 * Keeps a physics body's collision mask at the body's position and collects the bodies reported
 * through onCollision into a list that each update empties. Both setPosition overloads move the
 * mask before the body, and update moves it again after velocity has been applied.
 */
package com.game.engine;

import com.a.collision.CollidableBody;
import com.a.collision.CollisionMask;
import com.a.a.util.DebugFlags;
import com.a.a.vector.Vector2;
import com.melbemex.implementation.graphics.shader.RenderState;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * A physics body with a collision mask that records the bodies it
 * collided with during the current update.
 *
 */
public abstract class ContainerBody extends PhysicsBody implements CollidableBody {

	/**
	 * Filled by onCollision and cleared at the end of every update. getCollidables returns this
	 * same list, not a copy.
	 */
	protected ArrayList collisions = new ArrayList();

	protected ContainerBody(float x, float y) {
		super(x, y);
	}

	protected ContainerBody() {
		super(0, 0);
	}

	protected ContainerBody(Vector2 position) {
		super(position);
	}

	@Override
	public final List getCollidables() {
		return collisions;
	}

	@Override
	public boolean isCollidable() {
		return false;
	}

	@Override
	public synchronized void setPosition(float x, float y) {
		CollisionMask cmask;
		// A null mask is skipped here, while render and update expect one to be present.
		if((cmask = getCollisionMask()) != null) {
			cmask.setPosition(x, y);
		}
		super.setPosition(x, y);
	}

	@Override
	public synchronized void setPosition(Vector2 position) {
		CollisionMask cmask;
		if((cmask = getCollisionMask()) != null) {
			cmask.setPosition(position);
		}
		super.setPosition(position);
	}

	@Override
	public void render(RenderState state) {

		if(DebugFlags.debugRender)
			getCollisionMask().render(state);
	}

	@Override
	public void update(float dt) {
		super.update(dt);
		// Velocity moves the body through translatePosition, which bypasses the overridden
		// setPosition, so the mask has to be synced here.
		getCollisionMask().setPosition(getPosition().getX(), getPosition().getY());
		collisions.clear();
	}

	@Override
	public void onCollision(CollidableBody collidable) {
		collisions.add(collidable);
	}
}
