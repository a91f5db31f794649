/*
 * Grid query predicate that casts each object to PhysicsBody and returns Boolean true only for
 * level Renderables.
 */
package com.melbemex.implementation.effects;

import com.melbemex.level.Renderable;
import com.game.engine.PhysicsBody;
import com.a.a.util.Function;

final class RenderableFilter implements Function {
   @Override
   public final Object apply(final Object obj) {
      PhysicsBody body = (PhysicsBody) obj;

      return Renderable.class.isInstance(body);
   }
}
