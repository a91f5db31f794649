/*
 * Effect and player state in one object: it slows the bound player while their weapon fires and
 * drives a particle emitter during those frames. attach stores the host and builds the emitter
 * through reset, and onBegin stores the player. update needs both to have run, or it dereferences
 * null. isFinished never returns true.
 */
package com.melbemex.powerups;

import com.game.engine.ReadableVec3;
import com.game.engine.particles.TimedEmitter;
import com.a.a.vector.Vector3;
import com.melbemex.actor.BaseActor;
import com.melbemex.actor.Player;
import com.melbemex.effect.Effect;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.level.PlayerState;

public final class HourglassEffect implements Effect, PlayerState
{
    private Player player;
    private TimedEmitter emitter;
    private Vector3 offset = new Vector3();
    /**
     * Package-private so that HourglassTimerCallback can read the host's position.
     */
    BaseActor host;

    @Override
    public final void onBegin(Player bound)
    {
        this.player = bound;
    }

    @Override
    public final void onEnd(Player bound)
    {
    }

    @Override
    public final void attach(BaseActor host)
    {
        this.host = host;
        reset();
    }

    @Override
    public final ReadableVec3 convert(Object in)
    {
        return null;
    }

    @Override
    public final boolean isFinished()
    {
        return false;
    }

    @Override
    public final void update(float delta)
    {
        if (this.player.getWeapon().isFiring()) {
            // offset takes the current velocity and is scaled by 0.5 on each firing frame, so a
            // speed of 8 becomes 4, then 2.
            this.player.setVelocity(offset.setFrom(this.player.getVelocity()).scale(0.5f));
            this.emitter.update(delta);
        }
    }

    @Override
    public final void render(RenderState r)
    {
    }

    @Override
    public final void reset()
    {
        // Needs host to be set, which attach does before it calls reset.
        this.emitter = new TimedEmitter(host.getStage().getParticleSystem(),
                new HourglassTimerCallback(this, new Vector3()),
                4.0f);
    }
}
