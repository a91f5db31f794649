/*
 * Each update turns the left-button pointer position from display pixels into world units and
 * moves the body and its 2 by 2 mask there. The position is first made relative to the display
 * centre, then scaled, then offset by stage.center. For example, on a 1600 by 1200 display a
 * pointer at (1000, 900) becomes (200, 300), then (100, 150) after scaling, then that plus
 * stage.center.
 */
package com.a.a.scene;

import com.game.engine.PhysicsBody;
import com.a.collision.CollidableBody;
import com.a.collision.CollisionMask;
import com.a.collision.RectCollisionMask;
import com.cyrilor.InputManager;
import com.a.a.util.DebugFlags;
import com.a.a.vector.Pair;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;
import com.melbemex.implementation.controls.MouseButton;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.graphics.shader.RenderState;

import java.util.List;

/**
 * The mouse cursor's body, placed every frame from the display size and the left-click action;
 * it never collides and returns no collidables.
 */
public final class MouseCursor extends PhysicsBody implements CollidableBody {
	
	private RectCollisionMask mask = new RectCollisionMask(2, 2);
	private boolean leftReleased = false;
	
	private Vector3 transform = new Vector3();
	
	public MouseCursor() {
		super(0, 0);
	}
	
	public MouseCursor(Vector3 offset) {
        super(offset);
    }

    @Override
    public final void render(RenderState state) {
        if(DebugFlags.debugRender)
            mask.render(state);
    }

	@Override
	public final void update(float secs) {
	    // Only x and y are reset here, each frame, before the pointer position is added.
	    transform.setXY(-DisplayManager.width / 2f, -DisplayManager.height / 2f);
	    
	    Pair<Float, Vector2> action = InputManager.getState(MouseButton.LEFT_KLICK);
	    transform.add(action.second);
	   
	    float targetUnits = 600;
	    // 600 units span the display height, so a 1200-pixel-high display gives s = 0.5.
	    // stage.center is added after scaling and stays unscaled.
	    final float s = targetUnits / DisplayManager.height;
	    transform.scale(s);
	  
	    transform.add(stage.center);
	    
	    // The body and the mask are placed at the same world point, so debug drawing shows where
	    // the cursor is.
	    setPosition(transform);
	    mask.setPosition(transform);
	    // A button value below 0.5 counts as released.
	    leftReleased = action.first < 0.5f;
	}
	
	@Override
    public final CollisionMask getCollisionMask() {
        return mask;
    }

	@Override
	public final boolean collidesWith(CollidableBody entity) {
		return false;
	}

	@Override
	public final void onCollision(CollidableBody entity) {
	}

	@Override
	public final List<CollidableBody> getCollidables() {
		// Unlike BaseScene, which returns an empty list, this returns null, so callers must check
		// for it.
		return null;
	}

	@Override
	public final boolean isCollidable() {
		return false;
	}
	
	public final boolean isLeftReleased() {
		return leftReleased;
	}
}
