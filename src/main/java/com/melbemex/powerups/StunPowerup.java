package com.melbemex.powerups;

import com.a.a.util.Supplier;
import com.a.a.vector.Vector3;
import com.melbemex.effect.Effect;
import com.melbemex.entity.pickup.WeaponPickupEntity;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.level.PlayerState;

public class StunPowerup extends WeaponPickupEntity {
    /**
     * Instance field, so each pickup builds its own StunFactory. Each get still returns a new
     * ReloadUpgrade.
     */
    private Supplier factory = new StunFactory(this);

    /**
     * Create a stun powerup at the given position
     * @param position
     */
    public StunPowerup(Vector3 position) {
        // Create a stun pickup at the given position.
        super(position, (SizedSprite) AssetManager.getModel("powerups/stun"));
    }

    /**
     * Provide no immediate weapon action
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
        return "wait a second...";
    }

    /**
     * Provide no level behavior
     */
    @Override
    protected final PlayerState getSoundEffect() {
        // No level listener is attached on pickup.
        return null;
    }

    /**
     * Provide the stun effect as a hit box
     */
    @Override
    protected final Supplier getHitBox() {
        return factory;
    }
}
