package com.melbemex.powerups;

import com.a.a.util.Supplier;
import com.a.a.vector.Vector3;
import com.melbemex.effect.Effect;
import com.melbemex.entity.pickup.WeaponPickupEntity;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.level.PlayerState;

/**
 * This powerup quantizes the movement of its upgrade's owner
 */
public class QuantizationPowerup extends WeaponPickupEntity {
    /**
     * Shared across pickups; each get builds a new QuantizationEffect, so step state is per
     * instance.
     */
    private static Supplier factory = new QuantizationFactory();
    /**
     * Create a quantization pickup at the given position.
     */
    public QuantizationPowerup(Vector3 position) {
        super(position, (SizedSprite) AssetManager.getModel("powerups/quantization"));
    }

    /**
     * Quantization provides no weapon action
     */
    @Override
    protected final Effect getWeaponAction() {
        return null;
    }

    /**
     * Attach this pickup's name to the player
     */
    @Override
    public final String getName() {
        return "Quantization";
    }

    /**
     * This powerup provides no sound effect when it is picked up
     */
    @Override
    protected final PlayerState getSoundEffect() {
        return null;
    }

    /**
     * Hands out the shared factory, not an effect.
     */
    @Override
    protected final Supplier getHitBox() {
        return factory;
    }
}
