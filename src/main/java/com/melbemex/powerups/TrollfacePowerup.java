/*
 * Pickup with the trollface sprite and the name TROLOLOL. It supplies no weapon action, no level
 * state and no hit-box supplier, so beyond the base class behaviour it contributes only its sprite
 * and name.
 */
package com.melbemex.powerups;

import com.a.a.util.Supplier;
import com.a.a.vector.Vector3;
import com.melbemex.effect.Effect;
import com.melbemex.entity.pickup.WeaponPickupEntity;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.level.PlayerState;

public class TrollfacePowerup extends WeaponPickupEntity
{
    public TrollfacePowerup(Vector3 position)
    {
        super(position, (SizedSprite) AssetManager.getModel("powerups/trollface"));
    }

    @Override
    protected final Effect getWeaponAction()
    {
        return null;
    }

    @Override
    public final String getName()
    {
        return "TROLOLOL";
    }

    @Override
    protected final PlayerState getSoundEffect()
    {
        return null;
    }

    /**
     * Null here, where most pickups in this package return a shared factory.
     */
    @Override
    protected final Supplier getHitBox()
    {
        return null;
    }
}
