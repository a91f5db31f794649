/*
 * Wraps a GL texture id together with the texture's own width and height, kept apart from the grid
 * size and data passed to GridData. bind makes this id the current GL_TEXTURE_2D texture, and the
 * getters return the values given at construction.
 */
package com.melbemex.implementation.render;

import org.lwjgl.opengl.GL11;

final class GLTexture extends GridData implements Texture {
   private int id;
   private int textureWidth;
   private int textureHeight;

   GLTexture(final int id, final int textureWidth, final int textureHeight, final int width, final int height, final boolean repeat,
         final float[][][] data) {
      super(width, height, repeat, data);
      this.id = id;
      this.textureWidth = textureWidth;
      this.textureHeight = textureHeight;
   }

   @Override
   public final void bind() {
      GL11.glBindTexture(GL11.GL_TEXTURE_2D, this.id);
   }

   @Override
   public final int getTextureHeight() {
      return this.textureHeight;
   }

   @Override
   public final int getTextureID() {
      return this.id;
   }

   @Override
   public final int getTextureWidth() {
      return this.textureWidth;
   }
}
