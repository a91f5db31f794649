/*
 * Adds a new scaling pixel entity to the owner's stage on each render call, built from the stored
 * sprite, angle, offset and thickness. attach must come before render, and nothing is added until
 * setSource has given a sprite.
 */
package com.melbemex.actor.effect;

import com.melbemex.actor.BaseActor;
import com.melbemex.actor2.Effect;
import com.melbemex.implementation.render.OwnedBuffer;
import com.game.engine.Kinematic;
import com.game.engine.RenderTarget;
import com.game.engine.particles.ScalingPixelEffect;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;

/** Adds a scaling effect component to the owner's stage. */
public final class RingEffect implements Effect {
	
	private BaseActor actor;
	private Vector3 offset = new Vector3();
	private float angle = 0.0f;
	private float thickness = 6.0f;
	private RenderTarget sprite = null;
	
	@Override
	public final void render(Kinematic body) {
		if (sprite == null) return;
		// Each call adds another entity, so rendering every frame adds one entity per frame. The
		// body argument is not read.
		actor.getStage().addEntity(
				new ScalingPixelEffect(
						sprite, angle, offset, thickness));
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
		// The scale factor sets the thickness, replacing the default of 6.
		this.thickness = size;
	}

	@Override
	public final void setSource(OwnedBuffer image) {
		sprite = image.getResource();
	}

}
