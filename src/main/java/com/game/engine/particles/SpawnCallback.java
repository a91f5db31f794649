/*
 * Callback used by TimedEmitter: each call treats its argument as a ParticleSystem and emits one
 * burst, with a colour from one supplier and a position from the other.
 */
package com.game.engine.particles;

import com.zendetor.system.ParticleSystem;
import com.a.a.util.Callback;
import com.a.a.util.Supplier;
import com.a.a.vector.ReadableColor;
import com.a.a.vector.Vector2;

final class SpawnCallback implements Callback {
    private Supplier boundsFactory;
    private Supplier positionFactory;

    SpawnCallback(TimedEmitter emitter, Supplier boundsFactory, Supplier positionFactory) {
        this.boundsFactory = boundsFactory;
        this.positionFactory = positionFactory;
    }

    @Override
    public final void accept(Object o) {
        ParticleSystem system = (ParticleSystem) o;
        system.emitBurst((ReadableColor) this.boundsFactory.get(), (Vector2) this.positionFactory.get(), 128.0F, 4.0F);
    }
}
