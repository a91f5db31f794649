/*
 * Projectile upgrade that calls stopCollisions on each projectile it is given; stack is empty, so
 * extra copies change nothing.
 */
package com.melbemex.powerups;

import com.melbemex.effect.Stackable;
import com.melbemex.effect.UpgradeBase;
import com.melbemex.shots.Projectile;

final class WallhackEffect extends UpgradeBase implements Stackable {

    @Override
    public final void setOwner(Projectile owner) {
        super.setOwner(owner);

        owner.stopCollisions();
    }

    @Override
    public final void stack() {
    }
}
