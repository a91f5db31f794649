/*
 * One-shot burst effect: the constructor starts each particle at the center with a random velocity
 * inside a circle, drawing from a store of 1024 shards that all instances share. A shard's sprite
 * is the upgrade's target, or a pixel model at scale 8 when upgrade is null. render runs the base
 * render with depth testing off and blend mode 1.
 */
package com.melbemex.shots;

import com.melbemex.effect.Upgrade;
import com.melbemex.implementation.render.GlUtil;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.resources.AssetManager;
import com.game.engine.particles.ParticleStore;
import com.game.engine.particles.PooledParticleEffect;
import com.a.a.util.MathUtil;
import com.a.a.vector.Pair;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;
import org.lwjgl.opengl.GL11;

/**
 * burst of shards scattered at random within a circle around a center point
 */
final class RingPattern extends PooledParticleEffect {

	private static Pair defaultSprite = new Pair(AssetManager.getModel("pixel"), 8.0f);

	@Override
	public final void render(final RenderState gl) {
		GlUtil.disableDepthTest(GL11.GL_DEPTH_TEST);
		GlUtil.setBlendMode(1);
		super.render(gl);
		GlUtil.setBlendMode(0);
		GlUtil.enableDepthTest(GL11.GL_DEPTH_TEST);
	}

	private Vector3						offset			= new Vector3();
	private static final ParticleStore	shardPool		= new ParticleStore(new RingShardFactory(), 1024);

	RingPattern(final Upgrade upgrade, final Vector2 center, final float radius) {
		super(center, RingPattern.shardPool, 100, 1);
		for (int i = 0; i < this.particles.length; i++) {
			final float theta = MathUtil.nextFloat() * 6.2831855f;
			final float mag = MathUtil.nextFloat() * radius / 2;
			// offset is passed to init as a velocity: radius 60 with nextFloat 0.5 gives speed 15.
			// Because init copies it, one scratch vector serves every shard.
			this.offset.setXY((float) (Math.cos(theta) * mag), (float) (Math.sin(theta) * mag));
			final Pair sprite = upgrade == null ? RingPattern.defaultSprite : upgrade.getTarget();
			((RingShard) this.particles[i]).init(center, this.offset, sprite);
		}
	}
}
