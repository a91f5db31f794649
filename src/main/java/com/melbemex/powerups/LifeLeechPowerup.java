package com.melbemex.powerups;

import com.a.a.util.Supplier;
import com.a.a.vector.Vector3;
import com.melbemex.effect.Effect;
import com.melbemex.entity.pickup.WeaponPickupEntity;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.level.PlayerState;

/**
 * Pickup that equips the weapon with ChargeUpgrade instances. It has no weapon action and no level
 * listener.
 */
public class LifeLeechPowerup extends WeaponPickupEntity {

    /* Constant factory instance */
    private static Supplier factory = new LifeLeechFactory();

    /**
     * Construct a new life leech pickup at the given position
     * @param position
     */
    public LifeLeechPowerup(Vector3 position) {
        super(position, (SizedSprite) AssetManager.getModel("powerups/lifeleech"));
    }

    /**
     * Provide no weapon action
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
        return "stayin' alive";
    }

    /**
     * Provide no sound effect
     */
    @Override
    protected final PlayerState getSoundEffect() {
        return null;
    }

    /**
     * Provide a life leech effect as a hit box.
     */
    @Override
    protected final Supplier getHitBox() {
        return factory;
    }
}
