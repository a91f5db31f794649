/*
 * Renderable that also has an update step taking a time delta and a destroy step.
 */
package com.melbemex.implementation.effects;

import com.game.engine.Renderable;

public interface Effect extends Renderable {

   public abstract void destroy();

   public abstract void update(final float dt);

}
