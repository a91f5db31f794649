/*
 * A sized sprite that also holds a RenderTarget and releases it together with itself: free
 * releases the sprite's own data first, then the target. The fourth constructor argument is not
 * used, and 1 is always passed to the superclass instead.
 */
package com.melbemex.implementation.render;

import com.game.engine.RenderTarget;
import com.melbemex.implementation.graphics.shader.AttributeLocationMap;

public final class OwnedBuffer extends SizedSprite
{
   private RenderTarget resource;

   public OwnedBuffer(AttributeLocationMap attributeMap, int width, int height, int ignored, RenderTarget resource)
   {
      super(attributeMap, width, height, 1);
      this.resource = resource;
   }

   public final RenderTarget getResource()
   {
      return this.resource;
   }

   @Override
   public final void free()
   {
      super.free();
      this.resource.free();
   }
}
