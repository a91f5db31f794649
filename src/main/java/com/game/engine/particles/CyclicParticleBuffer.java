/*
 * Keeps a fixed slice of particles taken from a shared ParticleStore when it is built, and draws
 * every particle in that slice. Updating is passed on to the store, which runs it at most once per
 * game loop, so buffers sharing a store do not advance particles twice. nextParticle hands out the
 * slice round-robin.
 */
package com.game.engine.particles;

import com.melbemex.implementation.graphics.shader.RenderState;
import com.game.engine.Renderable;
import com.game.engine.Updatable;

public class CyclicParticleBuffer implements Renderable, Updatable {
    private ParticleStore pool;
    private Particle[] particles;
    private int cursor = -1;

    public CyclicParticleBuffer(ParticleStore pool, int particleCount) {
        this.pool = pool;
        this.particles = this.pool.take(particleCount);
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
        this.pool.updateAll(deltaSeconds);
    }

    public final synchronized Particle nextParticle() {
        // The cursor starts at -1, so the first call returns index 0; with 3 particles, calls
        // return 0, 1, 2, 0 and so on. An empty slice makes the modulo throw an
        // ArithmeticException.
        this.cursor = (this.cursor + 1) % this.particles.length;
        return this.particles[this.cursor];
    }
}
