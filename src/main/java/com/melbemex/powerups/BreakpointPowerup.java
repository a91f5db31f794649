/*
 * Pickup with the breakpoint sprite whose only payload is its hit-box supplier; weapon action and
 * level state are both null. The supplier yields BreakpointActivator objects, which attach a
 * BreakpointEffect to actors they hit successfully.
 */
package com.melbemex.powerups;

import com.a.a.util.Supplier;
import com.a.a.vector.Vector3;
import com.melbemex.effect.Effect;
import com.melbemex.entity.pickup.WeaponPickupEntity;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.level.PlayerState;

public class BreakpointPowerup extends WeaponPickupEntity
{
    /**
     * Created once at class load and shared by every BreakpointPowerup instance.
     */
    private static Supplier factory = new BreakpointEffectFactory();

    public BreakpointPowerup(Vector3 position)
    {
        super(position, (SizedSprite) AssetManager.getModel("powerups/breakpoint"));
    }

    @Override
    protected final Effect getWeaponAction()
    {
        return null;
    }

    @Override
    public final String getName()
    {
        return "Breakpoint";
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
