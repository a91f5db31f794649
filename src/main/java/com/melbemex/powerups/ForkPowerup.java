/*
 * Pickup with the fork sprite whose payload is a hit-box supplier that yields ShotUpgrade
 * instances. It returns null for weapon action and level state and fixes its scale through
 * getScale.
 */
package com.melbemex.powerups;

import com.a.a.util.Supplier;
import com.a.a.vector.Vector3;
import com.melbemex.effect.Effect;
import com.melbemex.entity.pickup.WeaponPickupEntity;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.level.PlayerState;

public class ForkPowerup extends WeaponPickupEntity
{
    /**
     * Static, created once and shared by every ForkPowerup.
     */
    private static Supplier factory = new ForkEffectFactory();

    public ForkPowerup(Vector3 position)
    {
        super(position, (SizedSprite) AssetManager.getModel("powerups/fork"));
    }

    @Override
    protected final Effect getWeaponAction()
    {
        return null;
    }

    @Override
    public final String getName()
    {
        return "from one make two";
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

    /**
     * Fixed at 4.0 for every ForkPowerup.
     */
    @Override
    protected final float getScale()
    {
        return 4.0f;
    }
}
