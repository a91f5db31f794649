package com.melbemex.actor.effect;

import com.melbemex.actor.BaseActor;
import com.melbemex.actor2.Effect;
import com.melbemex.implementation.render.OwnedBuffer;
import com.game.engine.Kinematic;
import com.game.engine.RenderTarget;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;

/** Draws a sprite through the stage's particle system, moving with the given body. */
public final class ArcEffect implements Effect {
	
	private BaseActor actor;
	private Vector3 offset = new Vector3();
	private float angle = 0.0f;
	private RenderTarget sprite = null;
	private float scale = 1.0f;

	@Override
	public final void render(Kinematic body) {
		// Nothing is drawn until a source is set.
		if (sprite == null) return;
		// Unlike the stage-based effects, this draws straight through the particle system and adds no
		// renderable.
		actor.getStage().getParticleSystem().emitFromImage(
				sprite, 
				offset, 
				body == null? Vector3.ZERO : body.getVelocity(), 
					angle*0.017453292f, 
				scale);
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
