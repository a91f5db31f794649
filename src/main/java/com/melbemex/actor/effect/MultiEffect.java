/*
 * Emits either one sprite or a list of sprites into the particle system of the stage given to the
 * constructor, placed at the body's position plus the stored offset. attach must come first,
 * because render reads the owner's rotation while the angle is 0. The image comes from setSource
 * and the list from setSprites.
 */
package com.melbemex.actor.effect;

import com.melbemex.actor.BaseActor;
import com.melbemex.actor2.Effect;
import com.melbemex.implementation.render.OwnedBuffer;
import com.game.engine.Kinematic;
import com.game.engine.RenderTarget;
import com.game.engine.Stage;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;

import java.util.List;

/** Draws one sprite, or else a list of sprites, at the body's position through
 * the particle system of the given stage. Uses the owner's rotation while no angle
 * is set. */
public final class MultiEffect implements Effect {
	
	private final Stage renderer;

	public MultiEffect(Stage renderer) {
		this.renderer = renderer;
	}

	private BaseActor actor;
	private Vector3 offset = new Vector3();
	private float angle = 0.0f;
	private float scale = 1.0f;	
	private RenderTarget sprite = null;
	private List sprites = null;
	

	@Override
	public final void render(Kinematic body) {
		if (sprite == null && sprites == null) return;
		// An angle of exactly 0 counts as unset and is replaced by the owner's rotation. The
		// replacement is stored, so later renders keep that first rotation unless setAngle(0) is
		// called again.
		if (angle == 0.0f) angle = actor.getRotation();		
		// A single sprite wins over the list. The angle goes from degrees to radians: 90 times
		// 0.017453292 gives about 1.571. body must not be null here.
		if (sprite != null) 
			renderer.getParticleSystem().emitIntoImage(
					sprite, body.getPosition(), offset, angle*0.017453292f, scale);
		else 			
			renderer.getParticleSystem().emitSprites(
					sprites, body.getPosition(), offset, angle*0.017453292f, scale);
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
	public final void setScaleFactor(float scale) {
		this.scale = scale;
	}

	@Override
	public final void setSource(OwnedBuffer image) {
		sprite = image.getResource();
	}
	
	public final void setSprites(List sprites) {
		this.sprites = sprites;
	}

}
