/*
 * Abstract base for backdrops that are both renderable and updatable, with an empty default update
 * that subclasses such as RandomTileField override.
 */
package com.melbemex.scene.terrain;

import com.melbemex.level.ShapeGenerator;
import com.melbemex.implementation.RealModel;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.game.engine.Renderable;
import com.game.engine.Updatable;
import com.a.a.vector.ColorF;

public abstract class GridBackdrop implements Renderable, Updatable {
   /**
    * One-voxel model built from a 1x1x1 grid when the class is initialised.
    */
   private static final RealModel UNIT_GRID = ShapeGenerator.createFromVoxels(new boolean[][][]{{{true}}});

   @Override
   public void update(float delta) {
   }

   @Override
   public void render(RenderState state) {
      state.push();
      state.scale(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, 4.0F);
      state.setColor(ColorF.LIGHT_GRAY);
      state.pop();
   }
}
