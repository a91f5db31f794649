/*
 * Pickup with the easy target sprite. Its only payload is the hit-box supplier, which yields
 * EasyTargetEffect upgrades with a 1.0 cooldown and a null target; weapon action and level state
 * are null.
 */
package com.melbemex.powerups;

import com.a.a.util.Supplier;
import com.a.a.vector.Vector3;
import com.melbemex.effect.Effect;
import com.melbemex.entity.pickup.WeaponPickupEntity;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.level.PlayerState;

public class EasyTargetPowerup extends WeaponPickupEntity
{
    /**
     * Created once at class load and shared by every EasyTargetPowerup.
     */
    private static Supplier factory = new EasyTargetEffectFactory();

    public EasyTargetPowerup(Vector3 position)
    {
        super(position, (SizedSprite) AssetManager.getModel("powerups/easytarget"));
    }

    @Override
    protected final Effect getWeaponAction()
    {
        return null;
    }

    @Override
    public final String getName()
    {
        return "Waidmanns Heil!";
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
