/*
 * Base for scene bodies: a physics body that acts as an obstacle but answers no to every collision
 * query, carrying a 48 by 48 rectangular mask that follows the body and is drawn only when debug
 * rendering is on. The subclass's initialize() runs once, after the mask has been placed.
 * getCollisionMask and getGrid return the same mask.
 */
package com.a.a.scene;

import com.game.engine.PhysicsBody;
import com.a.collision.CollidableBody;
import com.a.collision.CollisionMask;
import com.a.collision.RectCollisionMask;
import com.a.a.util.DebugFlags;
import com.a.a.util.Obstacle;
import com.a.a.vector.Vector2;
import com.melbemex.implementation.graphics.shader.RenderState;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseScene extends PhysicsBody implements Obstacle {

	protected RectCollisionMask grid = new RectCollisionMask(48, 48);
	private boolean initialized = false;
    private static final List<CollidableBody> EMPTY_CHILDREN = new ArrayList<CollidableBody>(0);

    protected BaseScene(Vector2 offset) {
		super(offset);
		grid.setPosition(getPosition());

		// initialized is still false here, so the constructor always runs initialize(); subclass
		// field initializers have not run yet, and any that run afterwards overwrite fields set
		// inside initialize().
		if(!initialized) {
			initialize();
			initialized = true;
		}
	}
	
	@Override
    public void render(RenderState state) {
		if(DebugFlags.debugRender)
			getGrid().render(state);
    }
	
	@Override
	public void update(float secs) {
		moving = false;
	}
	
	public RectCollisionMask getGrid() {
		return grid;
	}

	// called only once, from the constructor
	public abstract void initialize();
	
	@Override
	public final synchronized void setPosition(float worldX, float worldY) {
		super.setPosition(worldX, worldY);
		grid.setPosition(getPosition());

		if(!initialized) {
			initialize();
			initialized = true;
		}
	}

	@Override
	public final boolean isCollidable() {
		return false; 
	}

	@Override
	public final List<CollidableBody> getCollidables() {
		// One list is shared by every scene, so callers must not add to it.
		return EMPTY_CHILDREN;
	}

	@Override
	public boolean collidesWith(CollidableBody entity) { 
		return false;
	}

	@Override
	public void onCollision(CollidableBody entity) { 
	}

	@Override
	public CollisionMask getCollisionMask() {
		return getGrid();
	}
}
