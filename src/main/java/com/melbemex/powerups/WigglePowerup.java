/*
 * Pickup with the wiggle sprite and the name ~~~ whose hit-box supplier yields OrbitUpgrade
 * instances. Weapon action and level state are null.
 */
package com.melbemex.powerups;

import com.a.a.util.Supplier;
import com.a.a.vector.Vector3;
import com.melbemex.effect.Effect;
import com.melbemex.entity.pickup.WeaponPickupEntity;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.level.PlayerState;

public class WigglePowerup extends WeaponPickupEntity
{
    /**
     * Created once at class load and returned by getHitBox for every WigglePowerup.
     */
    private static Supplier factory = new WiggleEffectFactory();

    public WigglePowerup(Vector3 position)
    {
        super(position, (SizedSprite) AssetManager.getModel("powerups/wiggle"));
    }

    @Override
    protected final Effect getWeaponAction()
    {
        return null;
    }

    @Override
    public final String getName()
    {
        return "~~~";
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
