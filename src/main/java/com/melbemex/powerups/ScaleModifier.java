/*
 * Player state that multiplies size and max health by BananaPowerup's scale on begin and divides
 * both by it on end. With scale 2, max health 100 goes to 200 and back to 100.
 */
package com.melbemex.powerups;

import com.melbemex.actor.Player;
import com.melbemex.level.PlayerState;

final class ScaleModifier implements PlayerState
{
    private BananaPowerup owner;

    ScaleModifier(BananaPowerup owner)
    {
        this.owner = owner;
    }

    @Override
    public final void onBegin(Player player)
    {
        player.rescale(owner.scale);
        player.setMaxHealth(player.getMaxHealth() * owner.scale);
    }

    @Override
    public final void onEnd(Player player)
    {
        // Undoes onBegin only if owner.scale is nonzero and has not changed since then.
        player.rescale(1.0f / owner.scale);
        player.setMaxHealth(player.getMaxHealth() / owner.scale);
    }
}
