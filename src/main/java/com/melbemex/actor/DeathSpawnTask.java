/*
 * Timer created with 1.5 that, on expiry, pushes a level supplied by DeathSpawnFactory onto the
 * game loop.
 */
package com.melbemex.actor;

import com.game.engine.GameLoop;
import com.a.a.util.Timer;

final class DeathSpawnTask extends Timer {
    DeathSpawnTask(Player player, float delay) {
        super(1.5f);
    }

    @Override
    public final void onExpire() {
        GameLoop.getInstance().pushLevel(new DeathSpawnFactory(this));
    }
}
