package com.melbemex.levels;

import com.a.a.util.DebugFlags;
import com.a.a.util.Supplier;
import com.a.a.vector.PooledHandle;
import com.a.a.vector.Vector3;
import com.melbemex.implementation.Logger;
import com.melbemex.powerups.RgbPowerup;
import com.melbemex.shots.SpreadWeapon;
import com.melbemex.shots.WeaponMarker;

import java.util.Iterator;

/**
 * This test level spawns some powerups that are clustered together and a weapon marker,
 * and logs the number of shots each frame.
 * It's used to test the performance of collision detection.
 */
public final class ShotCountTestLevel extends BaseTestLevel {
    
    public static final Supplier factory = new ShotCountTestLevelFactory();

    public ShotCountTestLevel() {
        // This level is 32x32 tiles. Positions below are pixels, tile index times 48. Powerups
        // form two columns at tile x 3 and 5, rows 3 to 5, with the spread-weapon marker at tile
        // (3, 6).
        super(32, 32);

        // Frame limiting is switched off through a static flag, not per level.
        DebugFlags.limitFramerate = false;
        
        // Spawn the powerups
        addEntity(new RgbPowerup(new Vector3(48 * 3f, 48 * 3f)));
        addEntity(new RgbPowerup(new Vector3(48 * 3f, 48 * 4f)));
        addEntity(new RgbPowerup(new Vector3(48 * 3f, 48 * 5f)));
        addEntity(new RgbPowerup(new Vector3(48 * 5f, 48 * 3f)));
        addEntity(new RgbPowerup(new Vector3(48 * 5f, 48 * 4f)));
        addEntity(new RgbPowerup(new Vector3(48 * 5f, 48 * 5f)));
        
        addEntity(new WeaponMarker(new Vector3(48 * 3f, 48 * 6f), new SpreadWeapon(3)));
    }
    
    @Override
    public final void update(final float delta) {
        super.update(delta);        
        // find the number of current shots
        final PooledHandle ph = getGrid().queryFiltered(new ShotTypeFilter(this));
        // The handle's element is the filtered iterator, and counting walks it fully every frame.
        final Iterator it = (Iterator) ph.getElement();
        int shots = 0;
        while(it.hasNext()) {
            it.next();
            shots++;
        }
        // Log the number of shots
        Logger.log("Number of shots: " + shots);
        // Released only after iteration finishes, so the iterator is not used past this point.
        ph.release();
    }
}
