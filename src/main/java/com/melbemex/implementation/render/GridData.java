/*
 * Stores a width, a height and a three-level float array and exposes them as a FloatVolume.
 * getData returns the stored array itself, so changes made through it are seen by every holder.
 */
package com.melbemex.implementation.render;

import com.a.a.vector.ColorF;
import com.a.a.vector.FloatVolume;

public class GridData implements FloatVolume {
   private float[][][] data;
   private int width;
   private int height;

   public GridData(final int width, final int height, final boolean repeat, final float[][][] data) {
      new ColorF();
      this.width = width;
      this.height = height;
      this.data = data;
   }

   @Override
   public final int getWidth() {
      return this.width;
   }

   @Override
   public final int getHeight() {
      return this.height;
   }

   @Override
   public final float[][][] getData() {
      return this.data;
   }
}
