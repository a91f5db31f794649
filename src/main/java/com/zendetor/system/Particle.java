/*
 * Base for particles that each own one slot of a ParticleBatch. Every setter writes straight into
 * the batch's flat arrays at the slot index and, except for size, keeps a local copy for reading
 * back. bind must run before any setter, since the batch reference is unset until then. Subclasses
 * do their own setup in init, which bind calls last.
 */
package com.zendetor.system;

import com.game.engine.Updatable;
import com.a.a.vector.ColorF;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;

public abstract class Particle implements Updatable {

	private Vector3 position = new Vector3();
	private ColorF color = new ColorF();
	private Vector3 axis = new Vector3();
	private float angle;
	private int index;
	private ParticleBatch buffer;

	public final int getIndex() {
		return this.index;
	}

	/**
	 * Resets size, color and orientation because the slot may still hold a previous particle's
	 * values.
	 */
	final void bind(final ParticleBatch buffer, final int index) {
		this.buffer = buffer;
		this.index = index;
		this.setSize(0);
		this.setColor(1, 1, 1, 1);
		setOrientation(Vector3.UNIT_Z, 0);
		this.init();
	}

	protected abstract void init();

	final void copyPosition(final Vector2 source) {
		this.setPosition(source.getX(), source.getY(), source.getZ());
	}

	final void setPosition(final float x, final float y, final float z) {
		// Three floats per slot: index 5 writes entries 15 to 17.
		this.buffer.positions[this.index * 3    ] = x;
		this.buffer.positions[this.index * 3 + 1] = y;
		this.buffer.positions[this.index * 3 + 2] = z;
		this.position.set(x, y, z);
	}

	final Vector2 getPosition() {
		return this.position;
	}

	final void setSize(final float size) {
		// Size lives only in the batch, so toString reads it from there.
		this.buffer.sizes[this.index] = size;
	}

	final void setColor(final float r, final float g, final float b, final float a) {
		// Four floats per slot, since index << 2 equals index * 4: index 5 writes entries 20 to
		// 23.
		this.buffer.colors[this.index << 2    ] = r;
		this.buffer.colors[(this.index << 2) + 1] = g;
		this.buffer.colors[(this.index << 2) + 2] = b;
		this.buffer.colors[(this.index << 2) + 3] = a;
		this.color.setRgba(r, g, b, a);
	}

	final ColorF getColor() {
		return this.color;
	}

	final void setOrientation(final Vector2 axis, final float angle) {
		this.buffer.orientations[this.index << 2    ] = axis.getX();
		this.buffer.orientations[(this.index << 2) + 1] = axis.getY();
		this.buffer.orientations[(this.index << 2) + 2] = axis.getZ();
		this.buffer.orientations[(this.index << 2) + 3] = angle;
		this.axis.setFrom(axis);
		this.angle = angle;
	}

	@Override
	public abstract void update(final float df);

	@Override
	public String toString() {
		return "Particle{" +
		       "position=" + position +
		       ", color=" + color +
		       ", axis=" + axis +
		       ", angle=" + angle +
		       ", index=" + index +
		       ", size=" + this.buffer.sizes[index] +
		       '}';
	}
}
