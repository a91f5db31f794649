/*
 * Callback that emits a cyan particle burst near the hourglass host each time it is invoked with a
 * ParticleSystem.
 */
package com.melbemex.powerups;

import com.a.a.util.Callback;
import com.a.a.vector.ColorF;
import com.a.a.vector.Vector3;
import com.zendetor.system.ParticleSystem;

final class HourglassTimerCallback implements Callback
{
    private HourglassEffect owner;
    private Vector3 offset;

    HourglassTimerCallback(HourglassEffect owner, Vector3 offset)
    {
        this.owner = owner;
        this.offset = offset;
    }

    @Override
    public final void accept(Object target)
    {
        // Any other argument type fails this cast with a ClassCastException.
        ParticleSystem system = (ParticleSystem) target;

        // offset is overwritten on every call with the host position plus jitter of 24.
        this.offset.setFrom(owner.host.getPosition()).jitter(24.0f);

        system.emitBurst(ColorF.CYAN, this.offset, 48.0f, 0.8f);
    }
}
