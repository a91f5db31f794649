/*
 * Pickup with the hourglass sprite that hands out one HourglassEffect twice, as its weapon action
 * and as its level state, so the same object receives both attach and onBegin. Its hit-box
 * supplier adds a DAMAGE upgrade.
 */
package com.melbemex.powerups;

import com.a.a.util.Supplier;
import com.a.a.vector.Vector3;
import com.melbemex.effect.Effect;
import com.melbemex.entity.pickup.WeaponPickupEntity;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.level.PlayerState;

public class HourglassPowerup extends WeaponPickupEntity
{
    private HourglassEffect effect;

    public HourglassPowerup(Vector3 position)
    {
        super(position, (SizedSprite) AssetManager.getModel("powerups/hourglass"));

        // One HourglassEffect per pickup, built after the base constructor returns.
        this.effect = new HourglassEffect();
    }

    @Override
    protected final Effect getWeaponAction()
    {
        return effect;
    }

    @Override
    public final String getName()
    {
        return "please wait...";
    }

    @Override
    protected final PlayerState getSoundEffect()
    {
        return this.effect;
    }

    @Override
    protected final Supplier getHitBox()
    {
        // Constructs a new HourglassEffectFactory each time it is called.
        return new HourglassEffectFactory(this);
    }
}
