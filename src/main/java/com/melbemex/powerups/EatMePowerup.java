/*
 * Pickup with the eat me sprite that works through level state rather than a hit-box supplier.
 * getSoundEffect returns an EatMeScale, which enlarges the player unless a DrinkMeBehavior state
 * can be popped.
 */
package com.melbemex.powerups;

import com.a.a.util.Supplier;
import com.a.a.vector.Vector3;
import com.melbemex.effect.Effect;
import com.melbemex.entity.pickup.WeaponPickupEntity;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.level.PlayerState;

public class EatMePowerup extends WeaponPickupEntity
{
    public EatMePowerup(Vector3 position)
    {
        super(position, (SizedSprite) AssetManager.getModel("powerups/eatme"));
    }

    @Override
    protected final Effect getWeaponAction()
    {
        return null;
    }

    @Override
    public final String getName()
    {
        return "Eat me";
    }

    @Override
    protected final PlayerState getSoundEffect()
    {
        // Returns a new EatMeScale on every call, so uses share no state.
        return new EatMeScale();
    }

    @Override
    protected final Supplier getHitBox()
    {
        return null;
    }
}
