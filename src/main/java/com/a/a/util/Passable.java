package com.a.a.util;

import com.a.collision.CollidableBody;

/**
 * A body that blocks movement unless it reports itself passable.
 */
public interface Passable extends CollidableBody {

    /**
     * Because Passable extends CollidableBody, only collidable types report it.
     */
    public boolean isPassable();
}
