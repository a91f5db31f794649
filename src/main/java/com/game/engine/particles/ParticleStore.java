/*
 * Fixed ring of particles built once from a factory. take copies the next run of slots into a new
 * array, wrapping at the end, so once the ring wraps, later callers can receive particles that
 * earlier callers still hold. updateAll advances the whole ring, including slots nobody took, and
 * keys off GameLoop's loop count so repeated calls in the same iteration do nothing.
 */
package com.game.engine.particles;

import com.game.engine.GameLoop;
import com.a.a.util.Supplier;

public final class ParticleStore {
    private Particle[] particles;
    private int readIndex = 0;
    private int lastLoop = 0;

    public ParticleStore(Supplier factory, int count) {
        this.particles = new Particle[count];

        for (int i = 0; i < count; i++) {
            // The factory result is cast without a check, so a factory that returns anything other
            // than a Particle fails here with ClassCastException.
            this.particles[i] = (Particle) factory.get();
        }

    }

    // hands out the next count particles of the ring, wrapping around at the end
    public final synchronized Particle[] take(int count) {
        // A negative count passes this check but then fails when the array is created, with
        // NegativeArraySizeException.
        if (count > this.particles.length) {
            throw new IllegalArgumentException("not enough particles avaliable");
        } else {
            Particle[] out = new Particle[count];

            // Example with 1024 slots, readIndex 1000 and count 50: tailCount is 24, slots
            // 1000..1023 fill out[0..23], readIndex becomes 26, and slots 0..25 fill the rest.
            if (this.readIndex + count > this.particles.length) {
                int tailCount = this.particles.length - this.readIndex;
                System.arraycopy(this.particles, this.readIndex, out, 0, tailCount);
                this.readIndex = count - tailCount;
                System.arraycopy(this.particles, 0, out, tailCount, this.readIndex);
            } else {
                System.arraycopy(this.particles, this.readIndex, out, 0, count);
                this.readIndex += count;
            }

            return out;
        }
    }

    // updates the shared pool at most once per game loop iteration
    final void updateAll(float deltaSeconds) {
        // The first call does nothing if the loop count still equals the initial value 0.
        if (this.lastLoop != GameLoop.getInstance().getLoopCount()) {
            Particle[] all;
            int count = (all = this.particles).length;

            for (int index = 0; index < count; index++) {
                all[index].update(deltaSeconds);
            }

            this.lastLoop = GameLoop.getInstance().getLoopCount();
        }
    }
}
