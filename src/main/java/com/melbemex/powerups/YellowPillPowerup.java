/*
 * Pickup with the yellow pill sprite whose hit-box supplier yields YellowPillEffect upgrades, each
 * adding a DAMAGE entry with a zero cooldown. Weapon action and level state are null.
 */
package com.melbemex.powerups;

import com.a.a.util.Supplier;
import com.a.a.vector.Vector3;
import com.melbemex.effect.Effect;
import com.melbemex.entity.pickup.WeaponPickupEntity;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.level.PlayerState;

public class YellowPillPowerup extends WeaponPickupEntity
{
    /**
     * Static, created once and shared by every YellowPillPowerup.
     */
    private static Supplier factory = new YellowPillEffectFactory();

    public YellowPillPowerup(Vector3 position)
    {
        super(position, (SizedSprite) AssetManager.getModel("powerups/yellowpill"));
    }

    @Override
    protected final Effect getWeaponAction()
    {
        return null;
    }

    @Override
    public final String getName()
    {
        return "Yellow Pill";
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
