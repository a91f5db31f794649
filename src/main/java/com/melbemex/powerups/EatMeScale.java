/*
 * Player state that scales size and max health by 1.25 on begin and by 0.8 on end. Since 1.25 ×
 * 0.8 = 1, max health 100 goes to 125 and back to 100.
 */
package com.melbemex.powerups;

import com.melbemex.actor.Player;
import com.melbemex.level.PlayerState;

class EatMeScale implements PlayerState
{
    @Override
    public final void onBegin(Player player)
    {
        // The growth is skipped when popStateUntil reports true.
        if (!player.popStateUntil(DrinkMeBehavior.class)) {
            player.rescale(1.25f);
            player.setMaxHealth(player.getMaxHealth() * 1.25f);
        }
    }

    @Override
    public final void onEnd(Player player)
    {
        player.rescale(0.8f);
        player.setMaxHealth(player.getMaxHealth() * 0.8f);
    }
}
