package com.melbemex.powerups;

import com.a.a.util.Supplier;
import com.a.a.vector.Vector3;
import com.melbemex.effect.Effect;
import com.melbemex.effect.status.PulseEffect;
import com.melbemex.entity.pickup.WeaponPickupEntity;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.level.PlayerState;

/**
 * Pickup that acts only through its weapon action. It supplies no hitbox factory and no level
 * listener.
 */
public class LubricantPowerup extends WeaponPickupEntity {

    /**
     * Create a lubricant pickup at the given position
     * @param position
     */
    public LubricantPowerup(Vector3 position) {
        super(position, (SizedSprite) AssetManager.getModel("powerups/lubricant"));
    }

    /**
     * Provide a pulse effect as the weapon action
     */
    @Override
    protected final Effect getWeaponAction() {
        // This is the status PulseEffect from effect.status, not the upgrade of the same name
        // in this package. A new one is built on each call.
        return new PulseEffect(100f);
    }

    /**
     * Attach the name "Lubricant" to the player
     */
    @Override
    public final String getName() {
        return "Lubricant";
    }

    /**
     * Provide no sound effect
     */
    @Override
    protected final PlayerState getSoundEffect() {
        return null;
    }

    /**
     * Provide no hitbox supplier
     */
    @Override
    protected final Supplier getHitBox() {
        return null;
    }


}
