/*
 * Upgrade that registers a SHOT_SPEED entry of (0, 0, 1) when it is constructed.
 */
package com.melbemex.powerups;

import com.game.engine.Vec3;
import com.game.engine.ReadableVec3;
import com.melbemex.effect.UpgradeBase;
import com.melbemex.effect.UpgradeType;

final class BulletTimeEffect extends UpgradeBase
{
    /**
     * One static vector is shared by every instance.
     */
    private static ReadableVec3 speedVector = new Vec3(0.0f, 0.0f, 1.0f);
    
    BulletTimeEffect()
    {
        super();
        
        this.putUpgrade(UpgradeType.SHOT_SPEED, speedVector);
    }
}
