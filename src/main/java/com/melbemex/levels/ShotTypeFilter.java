/*
 * Filter for ShotCountTestLevel's grid query: it casts each element to PhysicsBody and returns a
 * Boolean that is true only for Shot instances.
 */
package com.melbemex.levels;

import com.a.a.util.Function;
import com.game.engine.PhysicsBody;
import com.melbemex.shots.Shot;

/**
 * Accepts physics bodies that are weapons.
 */
final class ShotTypeFilter implements Function {
    
    ShotTypeFilter(final ShotCountTestLevel level) { }

    @Override
    public final Object apply(final Object object) {
        final PhysicsBody entity = (PhysicsBody) object;
        return entity instanceof Shot;
    }

}
