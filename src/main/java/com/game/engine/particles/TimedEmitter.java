package com.game.engine.particles;

import com.game.engine.Updatable;
import com.zendetor.system.ParticleSystem;
import com.a.a.util.Callback;
import com.a.a.util.Supplier;

/**
 * Calls a callback with a fixed ParticleSystem at a set rate, keeping leftover time between frames
 * in an accumulator. It can build a SpawnCallback from position and colour suppliers, or use a
 * callback passed in.
 */
public final class TimedEmitter implements Updatable {
    private final ParticleSystem target;
    private final float interval;
    private final Callback callback;
    private float accumulator = 0.0F;

    public TimedEmitter(ParticleSystem system, Supplier positionFactory, Supplier boundsFactory, float rate) {
        this.target = system;
        // A rate of 4 gives an interval of 0.25 s.
        this.interval = 1.0F / rate;
        this.callback = new SpawnCallback(this, boundsFactory, positionFactory);
    }

    public TimedEmitter(ParticleSystem system, Callback callback, float rate) {
        this.target = system;
        this.interval = 1.0F / rate;
        this.callback = callback;
    }

    @Override
    public final void update(float deltaSeconds) {
        // Fires while the accumulator is positive, so the first update always fires. With interval
        // 0.25 and dt 0.1, the accumulator runs 0.1 (fire) to -0.15, then -0.05, then 0.05 (fire),
        // which averages one call per interval.
        for(this.accumulator += deltaSeconds; this.accumulator > 0.0F; this.accumulator -= this.interval) {
            this.callback.accept(this.target);
        }

    }
}
