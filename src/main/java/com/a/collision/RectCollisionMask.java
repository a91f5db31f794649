package com.a.collision;

import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;
import com.melbemex.implementation.render.GlUtil;
import com.melbemex.implementation.graphics.shader.RenderState;

public class RectCollisionMask extends CollisionMask {
	Vector3 corner;
	private Vector3 size;
	
	/**
	 * Shared static instance; mutating it affects every user.
	 */
	public static final RectCollisionMask EMPTY = new RectCollisionMask(0, 0);
	
	/**
	 * The size vector is shared with a rect source, so setSize on either changes both stored
	 * sizes. Any other mask gives a rect of its width and height centred on its position.
	 */
	public RectCollisionMask(CollisionMask copyFrom) {
		corner = copyFrom.position.copy();
		this.position = copyFrom.position.copy();
		if (copyFrom instanceof RectCollisionMask) {
			RectCollisionMask rect = (RectCollisionMask)copyFrom;
			size = rect.size;
			corner = rect.corner.copy();
		} else {
			size = new Vector3();
			setSizeVector(new Vector3(copyFrom.getWidth(), copyFrom.getHeight()));
		}
	}

	/**
	 * Position and corner start at the origin, so width and height read 0 until setPosition is
	 * called.
	 */
	public RectCollisionMask(int width, int height) {
		corner = new Vector3();
		this.size = new Vector3(width, height);
	}

	@Override
	public final float getHeight() {
		return corner.y - position.y;
	}

	@Override
	public final float getWidth() {
		return corner.x - position.x;
	}

	/**
	 * Half-open: min edges are inside and max edges outside, so x=2 is outside a rect spanning
	 * 0..2.
	 */
	public final boolean containsPoint(Vector2 point) {
		return point.getX() >= position.x && point.getX() < corner.x
				&& point.getY() >= position.y && point.getY() < corner.y;
	}

	@Override
	public final void setPosition(float x, float y) {
		// The given point is the centre. Size 4x2 at (10,5) gives position (8,4) and corner
		// (12,6).
		super.setPosition(x - size.x / 2, y - size.y / 2);
		this.corner.x = x + size.x / 2;
		this.corner.y = y + size.y / 2;
	}

	@Override
	public final void setPosition(Vector2 pos) {
		setPosition(pos.getX(), pos.getY());
	}

	@Override
	public final void draw(RenderState state) {
		GlUtil.drawQuadAt(state, getWidth(), getHeight());
	}

	@Override
	public final void setSize(float width, float height) {
		// Each edge moves by half the change, so the centre stays where it is.
		this.position.x += (size.x - width) / 2;
		this.position.y += (size.y - height) / 2;
		this.corner.x -= (size.x - width) / 2;
		this.corner.y -= (size.y - height) / 2;
		this.size.setXY(width, height);
	}

	public final void setSizeVector(Vector2 size) {
		setSize(size.getX(), size.getY());
	}
	
	@Override
	public String toString() {
		return "RectCollisionMask [pos=" + corner + ", size=" + size + "]";
	}
}
