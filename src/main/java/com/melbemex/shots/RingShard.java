/*
 * Particle that drifts at a fixed velocity and fades out over 0.66 seconds, drawing the RealModel
 * and Float scale from its Pair. init resets a pooled shard, and once life reaches zero, update
 * stops moving it and render skips it.
 */
package com.melbemex.shots;

import com.melbemex.implementation.RealModel;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.game.engine.particles.Particle;
import com.a.a.vector.Pair;
import com.a.a.vector.Vector2;

final class RingShard extends Particle {
	private Pair	sprite;
	private float	life;
	private final static float	initialTime = 0.66f;

	final void init(final Vector2 center, final Vector2 velocity, final Pair stream) {
		this.velocity.setFrom(velocity);
		this.position.setFrom(center);
		this.sprite = stream;
		this.life = RingShard.initialTime;
	}

	@Override
	public final void render(final RenderState gl) {
		if (this.life <= 0) return;
		gl.push();
		// With 0.33 of life left, alpha is 0.5.
		gl.setColorComponents(1, 1f, 1f, this.life / RingShard.initialTime);
		gl.translateBy(this.position);
		gl.uniformScale((Float) this.sprite.second);
		((RealModel) this.sprite.first).render(gl);
		gl.pop();
	}

	@Override
	public final void update(final float t) {
		if (this.life <= 0) return;
		this.life -= t;
		super.update(t);
	}

}
