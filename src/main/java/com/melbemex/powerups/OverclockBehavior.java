package com.melbemex.powerups;

import com.melbemex.actor.Player;
import com.melbemex.level.PlayerState;

final class OverclockBehavior implements PlayerState {
    /**
     * Holds the speed from onBegin. onEnd restores it exactly, dropping any speed changes made in
     * between.
     */
    private float savedValue;
    @Override
    public final void onBegin(Player player) {
        savedValue = player.getSpeed();
        player.setSpeed(savedValue + 300f);
    }

    @Override
    public final void onEnd(Player player) {
        player.setSpeed(savedValue);
    }
}
