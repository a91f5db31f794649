package com.melbemex.powerups;

import com.a.a.util.Supplier;
import com.a.a.vector.Vector3;
import com.melbemex.effect.Effect;
import com.melbemex.entity.pickup.WeaponPickupEntity;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.level.PlayerState;

/**
 * This powerup provides the "Orange pill", a damage upgrade for the weapon
 */
public class OrangePillPowerup extends WeaponPickupEntity {
    /**
     * Shared hit box factory
     */
    private static final Supplier factory = new OrangePillFactory();

    /**
     * Create an orangepill pickup at the given position
     * @param position
     */
    public OrangePillPowerup(Vector3 position) {
        // The model is cast to SizedSprite, so a model of another type fails here with
        // ClassCastException.
        super(position, (SizedSprite) AssetManager.getModel("powerups/orangepill"));
    }

    /**
     * Provide no weapon action
     */
    @Override
    protected final Effect getWeaponAction() {
        // Null, as this pickup works only through its hitbox upgrade.
        return null;
    }

    /**
     * Inform the user that they have a "Orange Pill"
     */
    @Override
    public final String getName() {
        return "Orange Pill";
    }


    /**
     * Provide no custom sound effect
     */
    @Override
    protected final PlayerState getSoundEffect() {
        return null;
    }

    /**
     * Return the OrangePillEffect generator as a hit box
     */
    @Override
    protected final Supplier getHitBox() {
        // The same factory is returned every time, and its get builds a new OrangePillEffect per
        // call.
        return factory;
    }
}
