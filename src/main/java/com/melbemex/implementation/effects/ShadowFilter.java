package com.melbemex.implementation.effects;

import com.a.a.util.Function;
import com.a.a.util.ShadowCaster;
import com.game.engine.PhysicsBody;

/**
 * Query predicate: it returns true only for ShadowCaster bodies and false for null. A non-PhysicsBody
 * argument throws ClassCastException.
 */
final class ShadowFilter implements Function {

    @Override
    public final Object apply(Object t) {
        PhysicsBody physicsBody = (PhysicsBody) t;
        return ShadowCaster.class.isInstance(physicsBody);
    }
}
