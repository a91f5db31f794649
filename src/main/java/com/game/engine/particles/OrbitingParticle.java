/*
 * Moves a sprite along a closed looping path around a local origin, using cosine and sine at
 * separate random speeds for x and y with a random radius. Update advances its own clock and
 * recomputes the position and spin, and render draws the sprite centred on that point.
 */
package com.game.engine.particles;

import com.melbemex.implementation.render.OwnedBuffer;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.game.engine.Renderable;
import com.game.engine.Updatable;
import com.a.a.util.MathUtil;

public final class OrbitingParticle implements Renderable, Updatable {
	public float x, y, angle;
	private float speedX, speedY, radius;
	public OwnedBuffer sprite;
	private float time = 0F;

	public OrbitingParticle(int width, OwnedBuffer sprite) {
		// Both speeds and the radius are drawn from MathUtil.nextFloat scaled by half the width,
		// so wider emitters give faster, larger orbits.
		final float halfWidth = width / 2F;
		speedX = MathUtil.nextFloat() * halfWidth + 1F;
		speedY = MathUtil.nextFloat() * halfWidth + 1F;
		radius = MathUtil.nextFloat() * (halfWidth - 2.5F) + 2.5F;

		this.sprite = sprite;
	}

	@Override
	public final void update(float deltaSeconds) {
		time += deltaSeconds;
		x = (float) Math.cos(speedX * time) * radius;
		y = (float) Math.sin(speedY * time) * radius;
		// Spin follows position, so the sprite turns back and forth as it moves instead of
		// rotating steadily; the value is in radians.
		angle = (x + y) / radius * 2F;
	}

	@Override
	public final void render(RenderState state) {
		state.push();
		state.translate(x, y, 0F);
		// radians to degrees
		state.rotate(angle * 57.295776F, 0F, 0F, 1F);
		state.translate(-sprite.getWidth() / 2F, -sprite.getHeight() / 2F, 0F);
		sprite.render(state);
		state.pop();
	}
}
