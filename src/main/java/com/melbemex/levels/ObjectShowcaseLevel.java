/*
 * Test level that places one of each kind of game object for inspection, on a 32 by 32 tile arena
 * built by BaseTestLevel. Most positions are written as tile counts times 48, the tile size in
 * world units, so 12.5 tiles puts an object at 600.
 */
package com.melbemex.levels;

import com.a.a.util.Supplier;
import com.a.a.vector.Vector3;
import com.melbemex.level.Backdrop;
import com.melbemex.actor.Player;
import com.melbemex.entity.pickup.kind.DynamicPickupCluster;
import com.melbemex.powerups.BananaPowerup;
import com.melbemex.powerups.BluePillPowerup;
import com.melbemex.powerups.BrickItPowerup;
import com.melbemex.powerups.CoolDownPowerup;
import com.melbemex.powerups.ForkPowerup;
import com.melbemex.powerups.GreenPillPowerup;
import com.melbemex.powerups.LubricantPowerup;
import com.melbemex.powerups.OrangePillPowerup;
import com.melbemex.powerups.OverdrivePowerup;
import com.melbemex.powerups.OverkillPowerup;
import com.melbemex.powerups.RedPillPowerup;
import com.melbemex.powerups.RgbPowerup;
import com.melbemex.powerups.YellowPillPowerup;
import com.melbemex.shots.ExchangeMarker;
import com.melbemex.shots.GrenadePattern;
import com.melbemex.shots.RocketWeapon;
import com.melbemex.shots.RoundAndRoundPattern;
import com.melbemex.shots.ShotgunWeapon;
import com.melbemex.shots.SniperWeapon;
import com.melbemex.shots.SpreadWeapon;
import com.melbemex.trap.Trap;
import com.melbemex.trap.TrapType;

/**
 * This test level demonstrates objects of the game.
 * It doesn't need to be complete.
 */
public final class ObjectShowcaseLevel extends BaseTestLevel {

    public final static Supplier factory = new ObjectShowcaseLevelFactory();
    
    ObjectShowcaseLevel() {
        // 32 tiles of 48 units give a 1536 by 1536 scene; BaseTestLevel puts the border on tiles 0
        // and 31 and the player at (768, 768), tile 16 on both axes.
        super(32, 32);
        // Pickup cluster
        addEntity(new DynamicPickupCluster(new Vector3(48*12.5f, 48*12.5f), 2.5f, 1f, 50, 16));
                
        // Traps
        addEntity(new Trap(new Vector3(48*13.5f, 48*18.5f), Player.class, TrapType.STUNTRAP));
        // Unlike the other placements, this position is in raw world units: 240 is tile 5, and the
        // 150 by 150 size is about 3.1 tiles.
        addEntity(new Backdrop(new Vector3(240, 240), 150f, 150f));

        // Weapon exchange area
        addEntity(new ExchangeMarker(new Vector3(48*14, 48*14), new RoundAndRoundPattern(6)));
        // Exchange markers sit on tile row 14 (y 672), two tiles or 96 units apart, from tile 14
        // to tile 24.
        addEntity(new ExchangeMarker(new Vector3(48*16, 48*14), new SpreadWeapon(6)));
        addEntity(new ExchangeMarker(new Vector3(48*18, 48*14), new ShotgunWeapon()));
        addEntity(new ExchangeMarker(new Vector3(48*20, 48*14), new RocketWeapon()));
        addEntity(new ExchangeMarker(new Vector3(48*22, 48*14), new SniperWeapon()));
        addEntity(new ExchangeMarker(new Vector3(48*24, 48*14), new GrenadePattern()));
        
        // Powerups
        addEntity(new BananaPowerup(new Vector3(48*6, 48*18.5f)));
        // Powerups share tile row 18.5 (y 888), spaced 1.5 tiles or 72 units apart from tile 6 to
        // tile 27; the overkill powerup lands on the same point as the stun trap.
        addEntity(new BananaPowerup(new Vector3(48*7.5f, 48*18.5f)));
        addEntity(new BananaPowerup(new Vector3(48*9, 48*18.5f)));
        addEntity(new RgbPowerup(new Vector3(48*10.5f, 48*18.5f)));
        addEntity(new OverdrivePowerup(new Vector3(48*12, 48*18.5f)));
        addEntity(new OverkillPowerup(new Vector3(48*13.5f, 48*18.5f)));
        addEntity(new CoolDownPowerup(new Vector3(48*15, 48*18.5f)));
        addEntity(new ForkPowerup(new Vector3(48*16.5f, 48*18.5f)));
        addEntity(new BrickItPowerup(new Vector3(48*18, 48*18.5f)));
        addEntity(new LubricantPowerup(new Vector3(48*19.5f, 48*18.5f)));
        addEntity(new BluePillPowerup(new Vector3(48*21, 48*18.5f)));
        addEntity(new OrangePillPowerup(new Vector3(48*22.5f, 48*18.5f)));
        addEntity(new GreenPillPowerup(new Vector3(48*24, 48*18.5f)));
        addEntity(new YellowPillPowerup(new Vector3(48*25.5f, 48*18.5f)));
        addEntity(new RedPillPowerup(new Vector3(48*27, 48*18.5f)));
    }
}
