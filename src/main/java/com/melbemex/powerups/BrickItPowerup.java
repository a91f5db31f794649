/*
 * Weapon pickup whose only contribution is its hit-box supplier, a BrickItFactory given this
 * pickup; it has no weapon action and no sound effect.
 */
package com.melbemex.powerups;

import com.a.a.util.Supplier;
import com.a.a.vector.Vector3;
import com.melbemex.effect.Effect;
import com.melbemex.entity.pickup.WeaponPickupEntity;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.level.PlayerState;

public class BrickItPowerup extends WeaponPickupEntity {
    /**
     * Each pickup builds its own factory, after the superclass constructor has returned, and
     * passes in itself.
     */
    private Supplier factory = new BrickItFactory(this);

    static {
        // Runs once, at class initialization; the new object is discarded, so only what its
        // constructor does matters.
        new TetrisShotFactory();
    }

    public BrickItPowerup(Vector3 position) {
        super(position, (SizedSprite) AssetManager.getModel("tetris/tetris"));
    }

    @Override
    protected final Effect getWeaponAction() {
        return null;
    }

    @Override
    public final String getName() {
        return "Brick it";
    }

    @Override
    protected final PlayerState getSoundEffect() {
        return null;
    }

    @Override
    protected final Supplier getHitBox() {
        return factory;
    }
}
