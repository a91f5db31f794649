/*
 * Collision mask for a ray, with the inherited position as its start and direction as its heading;
 * CollisionDetector reads direction directly, and setSize ignores its arguments.
 */
package com.a.collision;

import com.a.a.vector.Vector3;
import com.melbemex.implementation.render.GlUtil;
import com.melbemex.implementation.graphics.shader.RenderState;

public final class LineCollisionMask extends CollisionMask {
	Vector3 direction = new Vector3();
	
	/** represents a line (vector + where the vector is positioned) */
	public LineCollisionMask() {
	}
	
	@Override
	public final void draw(RenderState state) {
		GlUtil.doNothing();
	}

	@Override
	public final float getHeight() {
		return 1000 * (float) Math.abs(Math.sin(direction.y));
	}

	@Override
	public final float getWidth() {
		return 1000 * (float) Math.abs(Math.cos(direction.x));
	}

	@Override
	public final void setSize(float width, float height) {}
}
