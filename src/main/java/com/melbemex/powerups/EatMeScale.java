package com.melbemex.powerups;

import com.melbemex.actor.Player;
import com.melbemex.level.PlayerState;

class EatMeScale implements PlayerState
{
    @Override
    public final void onBegin(Player p)
    {
        // Growth happens only when popStateUntil returns false.
        if (!p.popStateUntil(DrinkMeBehavior.class)) {
            p.rescale(1.25f);
            p.setMaxHealth(p.getMaxHealth() * 1.25f);
        }
    }

    @Override
    public final void onEnd(Player p)
    {
        // 0.8 undoes 1.25 exactly, since 1.25 × 0.8 = 1.0.
        p.rescale(0.8f);
        p.setMaxHealth(p.getMaxHealth() * 0.8f);
    }
}
