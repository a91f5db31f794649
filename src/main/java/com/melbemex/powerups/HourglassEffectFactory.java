/*
 * Supplier that builds a DefaultUpgrade with a DAMAGE entry of (0, 0, 0.25) on each get call.
 */
package com.melbemex.powerups;

import com.game.engine.Vec3;
import com.a.a.util.Supplier;
import com.melbemex.effect.upgrade.DefaultUpgrade;
import com.melbemex.effect.UpgradeType;

final class HourglassEffectFactory implements Supplier {

    HourglassEffectFactory(HourglassPowerup powerup) {
    }

    @Override
    public final Object get() {
        DefaultUpgrade e = new DefaultUpgrade();
        
        // A new Vec3 for each upgrade, unlike the static vectors shared by other effects.
        e.putUpgrade(UpgradeType.DAMAGE, new Vec3(0.0f, 0, 0.25f));
        
        return e;
    }
}
