/*
 * Player state that shrinks the player and their maximum health by 0.8 on begin and grows both by
 * 1.25 on end.
 */
package com.melbemex.powerups;

import com.melbemex.actor.Player;
import com.melbemex.level.PlayerState;

class DrinkMeBehavior implements PlayerState {
    @Override
    public final void onBegin(Player player) {
        // Shrink only when popStateUntil(EatMeScale) reports false
        if (!player.popStateUntil(EatMeScale.class)) {
            player.rescale(0.8f);
            player.setMaxHealth(player.getMaxHealth() * 0.8f);
        }
    }
    @Override
    public final void onEnd(Player player) {
        // 1.25 reverses 0.8, so a maximum health of 10 becomes 8 and then 10 again.
        player.rescale(1.25f);
        player.setMaxHealth(player.getMaxHealth() * 1.25f);
    }
}
