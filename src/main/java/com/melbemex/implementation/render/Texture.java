package com.melbemex.implementation.render;

import com.a.a.vector.FloatVolume;

/**
 * Texture that exposes its GL id and allocated width and height alongside its volume data.
 */
public interface Texture extends FloatVolume {
   public abstract int getTextureWidth();

   public abstract int getTextureHeight();

   public abstract int getTextureID();

   public abstract void bind();
}
