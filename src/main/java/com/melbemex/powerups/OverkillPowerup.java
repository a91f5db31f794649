package com.melbemex.powerups;

import com.a.a.util.Supplier;
import com.a.a.vector.Vector3;
import com.melbemex.effect.Effect;
import com.melbemex.entity.pickup.WeaponPickupEntity;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.level.PlayerState;

/**
 * OverkillPowerup provides an upgrade that turns excess damage into an explosion
 */
public class OverkillPowerup extends WeaponPickupEntity {
    /**
     * Shared across pickups; each get call builds a new OverkillEffect.
     */
    private static Supplier factory = new OverkillFactory();
    /**
     * Create an overkill pickup at the given position, using the overkill model.
     */
    public OverkillPowerup(Vector3 position) {
        super(position, (SizedSprite) AssetManager.getModel("powerups/overkill"));
    }

    /**
     * Overkill provides no weapon action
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
        return "Overkill";
    }

    /**
     * Overkill does not provide any sound effect
     */
    @Override
    protected final PlayerState getSoundEffect() {
        return null;
    }

    /**
     * Explosions come from the OverkillEffect instances this factory creates.
     */
    @Override
    protected final Supplier getHitBox() {
        return factory;
    }
}
