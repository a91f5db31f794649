/*
 * Pickup drawn with the blue pill sprite that supplies no weapon action, level state or hit-box
 * supplier. Its extra behaviour is in applyEffect, which runs the base pickup handling first and
 * then calls the player's addScore.
 */
package com.melbemex.powerups;

import com.a.a.util.Supplier;
import com.a.a.vector.Vector3;
import com.melbemex.actor.Player;
import com.melbemex.effect.Effect;
import com.melbemex.entity.pickup.WeaponPickupEntity;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.level.PlayerState;

public class BluePillPowerup extends WeaponPickupEntity
{
    public BluePillPowerup(Vector3 position)
    {
        super(position, (SizedSprite) AssetManager.getModel("powerups/bluepill"));
    }

    @Override
    protected final Effect getWeaponAction()
    {
        return null;
    }

    @Override
    public final String getName()
    {
        return "Blue Pill";
    }

    @Override
    protected final PlayerState getSoundEffect()
    {
        return null;
    }

    @Override
    protected final Supplier getHitBox()
    {
        return null;
    }

    @Override
    protected final void applyEffect(Player player)
    {
        super.applyEffect(player);
        
        // Passes the score as read after the base call, so a score of 120 leads to addScore(120).
        player.addScore(player.getScore());
    }
}
