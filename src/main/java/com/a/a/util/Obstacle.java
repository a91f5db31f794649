package com.a.a.util;

import com.a.collision.CollidableBody;

/**
 * Adds no members; a Drawable is simply a CollidableBody.
 */
public interface Obstacle extends CollidableBody {

}
