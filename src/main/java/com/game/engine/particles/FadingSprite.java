/*
 * Draws a sprite centred on the body's position with a fixed rotation and scale, fading from
 * opaque to invisible over half a second before asking to be destroyed.
 */
package com.game.engine.particles;

import com.melbemex.implementation.render.OwnedBuffer;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.game.engine.PhysicsBody;
import com.a.a.vector.Vector3;

public final class FadingSprite extends PhysicsBody {
	private Vector3 scale;
	private float alpha = 0.5F;
	private float angle;
	private OwnedBuffer sprite;
	
	public FadingSprite(OwnedBuffer sprite, Vector3 position, Vector3 scale, float angle) {
		super(position);
		this.scale = scale;
		this.angle = angle;
		this.sprite = sprite;
	}
	
	@Override
	public final void render(RenderState state) {
		state.push();
		// Steps run in reverse: the sprite is centred on its own origin, then scaled, rotated and
		// finally moved to the body position.
		state.translateBy(getPosition());
		state.rotate(angle, 0F, 0F, 1F);
		state.scale(scale.x, scale.y, scale.z);
		state.translate(-sprite.getResource().getWidth() / 2F, -sprite.getResource().getHeight() / 2F, -3F);
		// Alpha starts at 0.5 and is doubled here, so the sprite begins fully opaque; after 0.25 s
		// it is drawn at 0.5.
		state.setColorComponents(1F, 1F, 1F, Math.max(0, alpha * 2F));
		sprite.render(state);
		state.pop();
	}
	
	@Override
	public final void update(float deltaSeconds) {
		alpha -= deltaSeconds;
		if (alpha <= 0F) {
			tryDestroy();
		}
	}
}
