package com.a.a.util;

import com.a.collision.CollidableBody;

/**
 * Indicates whether an entity is ready for use.
 */
public interface Passable extends CollidableBody {

    /**
     * Because Ready extends CollidableBody, only collidable types report readiness.
     */
    public boolean isPassable();
}
