/*
 * Adds a fading sprite of the source buffer to the owner's stage on each render call. Nothing is
 * added until both setSource and setScaleFactor have been called, and attach must come before
 * render. The body argument is ignored.
 */
package com.melbemex.actor.effect;

import com.melbemex.actor.BaseActor;
import com.melbemex.actor2.Effect;
import com.melbemex.implementation.render.OwnedBuffer;
import com.game.engine.Kinematic;
import com.game.engine.particles.FadingSprite;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;

/** Adds a fading sprite of the source buffer to the owner's stage once a
 * source and a scale are set. */
public final class VectorEffect implements Effect {
	
	private BaseActor actor;
	private Vector3 offset = new Vector3();
	private float angle = 0.0f;
	private OwnedBuffer source = null;
	/**
	 * Stays null until setScaleFactor is called, which keeps render from adding anything before a
	 * size is given.
	 */
	private Vector3 scale = null;	

	@Override
	public final void render(Kinematic body) {
		if (source == null || scale == null) return;
		
		actor.getStage().addEntity(
				new FadingSprite(
						source, offset, scale, angle));	
	}

	@Override
	public final void attach(BaseActor owner) {
		this.actor = owner;		
	}

	@Override
	public final void setOffset(Vector2 position) {
		offset.setFrom(position);
	}

	@Override
	public final void setAngle(float angle) {
		this.angle = angle;
	}

	@Override
	public final void setScaleFactor(float size) {
		// A size of 2 becomes the vector (2, 2, 2), and a new vector is made on each call.
		this.scale = new Vector3(size, size, size);
	}

	@Override
	public final void setSource(OwnedBuffer image) {
		source = image;
	}

}
