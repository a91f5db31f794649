package com.melbemex.powerups;

import com.a.a.vector.Pair;
import com.melbemex.effect.Stackable;
import com.melbemex.effect.UpgradeType;
import com.melbemex.effect.UpgradeBase;
import com.melbemex.shots.Projectile;
import com.game.engine.Vec3;

import java.util.ArrayList;

/**
 * This upgrade applies red, green, and blue projectiles, replacing the sprite and scale of the parent's target
 */
public final class RgbEffect extends UpgradeBase implements Stackable {

    private int stackCount = 1;
    /**
     * The list and index are static, so colours cycle across all instances rather than per effect.
     */
    private static ArrayList colors = new RgbColorList(3);
    private static int colorIndex = 0;

    /**
     * Create a new damage and reload time upgrade
     */
    public RgbEffect() {
        putUpgrade(UpgradeType.DAMAGE, new Vec3(0, 0, -0.6f));
        putUpgrade(UpgradeType.RELOAD_TIME, new Vec3(0, 0, -0.66f));
    }

    /**
     * Return the next color sprite
     */
    @Override
    public final synchronized Pair getTarget() {
        return nextSprite();
    }

    /**
     * Cycle through the red, green and blue sprites
     */
    private static synchronized Pair nextSprite() {
        // Because of the pre-increment, the first sprite handed out is index 1, then 2, then 0.
        colorIndex = (++colorIndex) % 3;
        return (Pair) colors.get(colorIndex);
    }

    /**
     * When associating effects, update members to conform
     */
    @Override
    public final void setOwner(Projectile owner) {
        super.setOwner(owner);
        // getTarget advances the shared colour index, so each new owner takes the next colour.
        owner.applyConfig(getTarget());
    }

    /**
     * When increasing stack count, adjust parameters
     */
    @Override
    public final void stack() {
        ++stackCount;
        // After a stack the terms are 0.4^n - 1 and 0.34^n - 1, replacing the earlier ones. The
        // constructor values are the n = 1 case, and n = 2 gives -0.84 and about -0.884.
        putUpgrade(UpgradeType.DAMAGE, new Vec3(0, 0, (float) Math.pow(0.4f, stackCount) - 1.0f));
        putUpgrade(UpgradeType.RELOAD_TIME, new Vec3(0, 0, (float) Math.pow(0.34f, stackCount) - 1.0f));
    }
}
