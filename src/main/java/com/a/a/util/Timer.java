/*
 * An entity that lowers remaining by each update's elapsed seconds. When remaining reaches zero or
 * below, it calls tryDestroy and then onExpire. Rendering and disposal do nothing.
 */
package com.a.a.util;

import com.game.engine.BaseEntity;
import com.melbemex.implementation.graphics.shader.RenderState;

/**
 * Triggers a method when time has run up
 */
public abstract class Timer extends BaseEntity {

    private float remaining;

    protected Timer(float remaining) {
          this.remaining = remaining;
    }

    @Override
    public final void update(float secs) {
        if(isDestroyed())
            return;
        
        remaining -= secs;
        // A timer created with zero or negative time expires on its first update that runs,
        // whatever secs is.
        if (remaining <= 0f) {
            tryDestroy();
            onExpire();
        }
    }

    public abstract void onExpire();

    @Override
    public final void render(RenderState state) {
    }

    @Override
    public final void dispose() {
    }
}
