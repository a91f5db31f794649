/*
 * Breaks a RenderTarget image into one PixelParticle per pixel, taken from a static pool of 1024
 * shared by all instances. The effect lives 1.2 s. The base class updates the pool and draws the
 * slice.
 */
package com.game.engine.particles;

import com.game.engine.RenderTarget;
import com.a.a.util.ShadowCaster;
import com.a.a.vector.Vector2;

public final class PixelGridEffect extends PooledParticleEffect implements ShadowCaster {
    private static final ParticleStore sharedPool = new ParticleStore(new PixelParticleFactory(), 1024);

    public PixelGridEffect(RenderTarget target, float angle, float zoom, Vector2 position) {
        // A target with more than 1024 pixels makes take throw, because the slice cannot exceed
        // the pool size.
        super(position, sharedPool, target.getWidth() * target.getHeight(), 1.2F);

        for (int i = 0; i < target.getWidth() * target.getHeight(); i++) {
            ((PixelParticle) particles[i]).setup(target, angle, zoom, i, position);
        }
    }
}
