/*
 * Pickup with the bullet time sprite that carries no weapon action or level state. Its payload
 * comes through the hit-box supplier, which yields BulletTimeEffect upgrades, each adding a
 * SHOT_SPEED entry.
 */
package com.melbemex.powerups;

import com.a.a.util.Supplier;
import com.a.a.vector.Vector3;
import com.melbemex.effect.Effect;
import com.melbemex.entity.pickup.WeaponPickupEntity;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.level.PlayerState;

public class BulletTimePowerup extends WeaponPickupEntity
{
    /**
     * Static, so every BulletTimePowerup returns the same supplier object.
     */
    private static Supplier factory = new BulletTimeEffectFactory();

    public BulletTimePowerup(Vector3 position)
    {
        super(position, (SizedSprite) AssetManager.getModel("powerups/bullettime"));
    }

    @Override
    protected final Effect getWeaponAction()
    {
        return null;
    }

    @Override
    public final String getName()
    {
        return "Bullet Time";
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
