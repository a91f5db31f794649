package com.melbemex.powerups;

import com.a.a.util.Supplier;
import com.a.a.vector.Vector3;
import com.melbemex.effect.Effect;
import com.melbemex.entity.pickup.WeaponPickupEntity;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.level.PlayerState;

/**
 * This powerup provides a pulsing cooldown effect
 */
public class PulsePowerup extends WeaponPickupEntity {
    /**
     * Shared across pickups; each get call builds a new PulseEffect, so each keeps its own time
     * and frequency.
     */
    private static Supplier factory = new PulseFactory();
    /**
     * Create a pulse pickup at the given position, using the pulse model.
     */
    public PulsePowerup(Vector3 position) {
        super(position, (SizedSprite) AssetManager.getModel("powerups/pulse"));
    }

    /**
     * Pulse does not apply instant action on hit
     */
    @Override
    protected final Effect getWeaponAction() {
        return null;
    }

    /**
     * Inform the player of their strange state
     */
    @Override
    public final String getName() {
        return "Wub Wub Wub";
    }

    /**
     * Provide no sound effect
     */
    @Override
    protected final PlayerState getSoundEffect() {
        return null;
    }

    /**
     * Return factory as the hit box generator
     */
    @Override
    protected final Supplier getHitBox() {
        return factory;
    }
}
