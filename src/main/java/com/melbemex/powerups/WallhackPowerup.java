/*
 * Pickup with the wallhack sprite whose hit-box supplier yields WallhackEffect upgrades, which
 * stop collisions on their projectile. Weapon action and level state are null.
 */
package com.melbemex.powerups;

import com.a.a.util.Supplier;
import com.a.a.vector.Vector3;
import com.melbemex.effect.Effect;
import com.melbemex.entity.pickup.WeaponPickupEntity;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.level.PlayerState;

public class WallhackPowerup extends WeaponPickupEntity
{
    /**
     * Static, shared by every WallhackPowerup.
     */
    private static Supplier factory = new WallhackEffectFactory();

    public WallhackPowerup(Vector3 position)
    {
        super(position, (SizedSprite) AssetManager.getModel("powerups/wallhack"));
    }

    @Override
    protected final Effect getWeaponAction()
    {
        return null;
    }

    @Override
    public final String getName()
    {
        // The name contains a \n, which splits it across two lines of text.
        return "$collide[wall, shot] =\nf(){ return; }";
    }

    @Override
    protected final PlayerState getSoundEffect()
    {
        return null;
    }

    @Override
    protected final Supplier getHitBox()
    {
        return factory;
    }
}
