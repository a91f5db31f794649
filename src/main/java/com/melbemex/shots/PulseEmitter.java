/*
 * Cyclic buffer of 250 PulseParticles. emit places one particle near the rim of a circle around a
 * point, and render draws the buffer with depth testing off and blend mode 1, then restores mode 0
 * and depth testing.
 */
package com.melbemex.shots;

import com.melbemex.implementation.render.GlUtil;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.game.engine.particles.CyclicParticleBuffer;
import com.game.engine.particles.ParticleStore;
import com.a.a.util.MathUtil;
import com.a.a.vector.Pair;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;
import org.lwjgl.opengl.GL11;

final class PulseEmitter extends CyclicParticleBuffer {

	private Vector3	offset;

	// spawns one particle near the edge of a circle of the given diameter
	public final void emit(final Pair model, final Vector2 loc, final float scale) {
		// With nextFloat 0.25, theta is π/2, which puts the particle straight up from loc.
		final float theta = MathUtil.nextFloat() * 6.2831855f;
		// scale is a diameter, hence the halving: scale 100 with nextFloat 0.5 gives 100 × 0.95 /
		// 2 = 47.5.
		final float mag = scale * (0.9f + MathUtil.nextFloat() / 10) / 2;
		this.offset.setFrom(loc);
		this.offset.addXY((float) (Math.cos(theta) * mag), (float) (Math.sin(theta) * mag));
		((PulseParticle) this.nextParticle()).init(this.offset, model);
	}

	@Override
	public final void render(final RenderState gl) {
		GlUtil.disableDepthTest(GL11.GL_DEPTH_TEST);
		GlUtil.setBlendMode(1);
		super.render(gl);
		GlUtil.setBlendMode(0);
		GlUtil.enableDepthTest(GL11.GL_DEPTH_TEST);
	}

	PulseEmitter() {
		super(new ParticleStore(new PulseParticleFactory(), 250), 250);
		this.offset=new Vector3();
	}
}
