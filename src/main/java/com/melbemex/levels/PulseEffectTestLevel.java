package com.melbemex.levels;

import com.a.a.util.Supplier;
import com.melbemex.implementation.effects.RetroEffect;

/**
 * This test level demonstrates the pulse effect.
 * It does not define behaviour, instead it uses the
 * PulseEffect class.
 */
public final class PulseEffectTestLevel extends BaseTestLevel {

    public static final Supplier factory = new PulseEffectTestLevelFactory();
    
    PulseEffectTestLevel() {
        super(32, 32);
        
        // The pulse begins moving the camera after 3 s of updates and lasts 4 s.
        addEntity(new PulseEffect());
        addDrawer(new RetroEffect());
    }
    
    @Override
    public final void update(final float delta) {
        super.update(delta);
    }
}
