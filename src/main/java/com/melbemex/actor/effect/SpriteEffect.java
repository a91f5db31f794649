/*
 * Adds a new pixel grid entity to the owner's stage on each render call, built from the stored
 * sprite, angle, scale and offset. attach must come before render, and nothing is added until
 * setSource supplies a sprite. The body argument is not read.
 */
package com.melbemex.actor.effect;

import com.melbemex.actor.BaseActor;
import com.melbemex.actor2.Effect;
import com.melbemex.implementation.render.OwnedBuffer;
import com.game.engine.Kinematic;
import com.game.engine.RenderTarget;
import com.game.engine.particles.PixelGridEffect;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;

/** Adds a rotated, scaled sprite effect to the owner's stage. */
public final class SpriteEffect implements Effect {
	
	private BaseActor actor;
	private Vector3 offset = new Vector3();
	private float angle = 0.0f;
	private RenderTarget sprite = null;
	private float scale = 1.0f;	

	@Override
	public final void render(Kinematic body) {
		if (sprite == null) return;
		// The angle is passed as stored, with no degree-to-radian conversion here.
		actor.getStage().addEntity(
				new PixelGridEffect(
						sprite, angle, scale, offset));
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
		this.scale = size;
	}

	@Override
	public final void setSource(OwnedBuffer image) {
		sprite = image.getResource();
	}

}
