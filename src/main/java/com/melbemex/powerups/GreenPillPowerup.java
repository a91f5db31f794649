/*
 * Pickup with the green pill sprite that combines two effects. Its hit-box supplier yields
 * BulletTimeEffect upgrades with a SHOT_SPEED entry, and its weapon action is a PulseEffect; level
 * state is null.
 */
package com.melbemex.powerups;

import com.a.a.util.Supplier;
import com.a.a.vector.Vector3;
import com.melbemex.effect.Effect;
import com.melbemex.effect.status.PulseEffect;
import com.melbemex.entity.pickup.WeaponPickupEntity;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.level.PlayerState;

public class GreenPillPowerup extends WeaponPickupEntity
{
    /**
     * Static, shared by every GreenPillPowerup.
     */
    private static Supplier factory = new GreenPillEffectFactory();

    public GreenPillPowerup(Vector3 position)
    {
        super(position, (SizedSprite) AssetManager.getModel("powerups/greenpill"));
    }

    @Override
    protected final Effect getWeaponAction()
    {
        // Builds a new PulseEffect with argument 100 on every call instead of sharing one.
        return new PulseEffect(100.0f);
    }

    @Override
    public final String getName()
    {
        return "Green Pill";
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
