/*
 * Effect body that borrows a slice of particles from a shared ParticleStore for a fixed lifetime.
 * Update first advances the store, then counts lifetime down and calls tryDestroy once it reaches
 * zero. Render draws only this effect's slice.
 */
package com.game.engine.particles;

import com.melbemex.implementation.graphics.shader.RenderState;
import com.game.engine.PhysicsBody;
import com.a.a.vector.Vector2;

public class PooledParticleEffect extends PhysicsBody {
    private ParticleStore pool;
    protected Particle[] particles;
    private float lifetime;

    public PooledParticleEffect(Vector2 position, ParticleStore pool, int count, float lifetime) {
        super(position);
        // Sets the inherited depth field to 8 for every pooled effect.
        this.depth = 8;
        this.pool = pool;
        this.particles = this.pool.take(count);
        this.lifetime = lifetime;
    }

    @Override
    public void render(RenderState state) {
        Particle[] all;
        int count = (all = this.particles).length;

        for (int index = 0; index < count; ++index) {
            all[index].render(state);
        }

    }

    @Override
    public final void update(float deltaSeconds) {
        // The store update is guarded by loop count, so several effects sharing one store each
        // call it safely.
        this.pool.updateAll(deltaSeconds);

        this.lifetime -= deltaSeconds;
        if (this.lifetime <= 0.0F) {
            this.tryDestroy();
        }
    }
}
