package com.melbemex.powerups;

import com.a.a.util.Supplier;
import com.a.a.vector.Vector3;
import com.melbemex.effect.Effect;
import com.melbemex.entity.pickup.WeaponPickupEntity;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.level.PlayerState;

/**
 * When 'picked up', this effect causes a player to temporarily shrink, which in turn reduces their maximum health
 */
public class DrinkMePowerup extends WeaponPickupEntity {
    /**
     * Create a DrinkMePowerup at the given position
     */
    public DrinkMePowerup(Vector3 position) {
        // Create a drink me pickup at the given position.
        super(position, (SizedSprite) AssetManager.getModel("powerups/drinkme"));
    }

    /**
     * Provide no instant weapon action
     */
    @Override
    protected final Effect getWeaponAction() {
        return null;
    }

    /**
     * Attach this powerup's name to the player
     */
    @Override
    public final String getName() {
        return "Drink me";
    }

    /**
     * Provide a scale player PlayerState
     */
    @Override
    protected final PlayerState getSoundEffect() {
        // A fresh listener per call. It keeps no state, shrinking by 0.8 on begin and growing by
        // 1.25 on end.
        return new DrinkMeBehavior();
    }

    /**
     * Provide no hit box
     */
    @Override
    protected final Supplier getHitBox() {
        // No hitbox, as the effect comes only through the level listener.
        return null;
    }
}
