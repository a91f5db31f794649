/*
 * Particle fixed at one point that fades out over 0.1 seconds while drawing the RealModel and
 * Float scale held in its Pair. init readies a pooled particle for reuse, and once life reaches
 * zero, update and render do nothing.
 */
package com.melbemex.shots;

import com.melbemex.implementation.RealModel;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.game.engine.particles.Particle;
import com.a.a.vector.Pair;
import com.a.a.vector.Vector2;

final class PulseParticle extends Particle {
	private Pair	sprite;
	private float	life;
	private final static float	initialLife = 0.1f;

	final void init(final Vector2 center, final Pair stream) {
		this.velocity.setZero();
		this.position.setFrom(center);
		this.sprite = stream;
		this.life = PulseParticle.initialLife;
	}

	@Override
	public final void render(final RenderState gl) {
		if (this.life <= 0) return;
		gl.push();
		// Alpha is the life left divided by 0.1, so 0.05 left gives half opacity.
		gl.setColorComponents(1, 1f, 1f, this.life / PulseParticle.initialLife);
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
