/*
 * Breaks a RenderTarget image into one ScalingPixelParticle per pixel from a static pool of 1024
 * shared by its instances. The effect lives 1.2 s. Render draws the slice with the material
 * shader, and push/pop restores the previous shader afterwards.
 */
package com.game.engine.particles;

import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.game.engine.RenderTarget;
import com.a.a.util.ShadowCaster;
import com.a.a.vector.Vector2;

public final class ScalingPixelEffect extends PooledParticleEffect implements ShadowCaster {
    private static final ParticleStore sharedPool = new ParticleStore(new ScalingParticleFactory(), 1024);

    public ScalingPixelEffect(RenderTarget target, float angle, Vector2 position, float scale) {
        // A target with more than 1024 pixels makes take throw, because the slice cannot exceed
        // the pool size.
        super(position, sharedPool, target.getWidth() * target.getHeight(), 1.2F);

        for (int i = 0; i < target.getWidth() * target.getHeight(); i++) {
            ((ScalingPixelParticle) particles[i]).setup(target, angle, i, position, scale);
        }
    }

	@Override
	public final void render(RenderState state) {
		state.push();
		
		state.setShader(DisplayManager.materialShader);
		super.render(state);
		state.pop();
	}
}
