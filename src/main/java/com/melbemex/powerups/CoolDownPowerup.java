/*
 * Pickup drawn with the freeze model. Its effect comes through the hit-box supplier, which hands
 * out FreezeUpgrade instances; weapon action and level state are null.
 */
package com.melbemex.powerups;

import com.a.a.util.Supplier;
import com.a.a.vector.Vector3;
import com.melbemex.effect.Effect;
import com.melbemex.entity.pickup.WeaponPickupEntity;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.level.PlayerState;

public class CoolDownPowerup extends WeaponPickupEntity
{
    /**
     * Unlike most pickups here, this factory is an instance field, so each CoolDownPowerup builds
     * its own supplier during construction.
     */
    private Supplier factory = new CoolDownEffectFactory(this);

    public CoolDownPowerup(Vector3 position)
    {
        super(position, (SizedSprite) AssetManager.getModel("freeze"));
    }

    @Override
    protected final Effect getWeaponAction()
    {
        return null;
    }

    @Override
    public final String getName()
    {
        return "cool down";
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
