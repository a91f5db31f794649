/*
 * Pickup that spawns at the given position with the zip sprite and shows the name Zip. Its hit-box
 * supplier is a single HeavyShotFactory instance.
 */
package com.melbemex.powerups;

import com.a.a.util.Supplier;
import com.a.a.vector.Vector3;
import com.melbemex.effect.Effect;
import com.melbemex.entity.pickup.WeaponPickupEntity;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.level.PlayerState;

/**
 * Pickup whose shot effects come from HeavyShotFactory. It supplies no weapon action and no level
 * listener.
 */
public class ZipPowerup extends WeaponPickupEntity
{
    /**
     * Created once at class load, so every ZipPowerup returns this same supplier object from
     * getHitBox.
     */
    private static Supplier factory = new HeavyShotFactory();

    public ZipPowerup(Vector3 position)
    {
        super(position, (SizedSprite) AssetManager.getModel("powerups/zip"));
    }

    @Override
    protected final Effect getWeaponAction()
    {
        return null;
    }

    @Override
    public final String getName()
    {
        // Display name shown for this pickup.
        return "Zip";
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
