package com.a.a.util;

import com.a.collision.CollidableBody;

/**
 * Adds no members; an Obstacle is a CollidableBody that always blocks movement.
 */
public interface Obstacle extends CollidableBody {

}
