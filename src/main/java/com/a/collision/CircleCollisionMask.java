/*
 * Circular collision mask whose radius sets both reported dimensions; CollisionDetector reads the
 * radius directly and treats the inherited position as the centre.
 */
package com.a.collision;

import com.melbemex.implementation.graphics.shader.RenderState;

public class CircleCollisionMask extends CollisionMask {
	float radius;
	
	static {
		new CircleCollisionMask(0.0F);
	}
	
	public CircleCollisionMask(float radius) {
		this.radius = radius;
	}

	@Override
	public final void draw(RenderState state) {
	}

	@Override
	public final float getHeight() {
		return 2 * radius;
	}

	@Override
	public final float getWidth() {
		return 2 * radius;
	}

	@Override
	public final void setSize(float width, float height) {
		// The larger dimension wins, so setSize(4, 6) gives radius 3 and a 6 by 6 size.
		this.radius = Math.max(width, height) / 2f;
	}
	
	@Override public String toString() {
		return getClass().getSimpleName()
				+ "[r=" + radius + ",p=" + getPosition() + "]";
	}
}
