/*
 * Backdrop built once from a random voxel grid of 8 layers of 8x8 tiles, symmetric in both axes.
 * Each layer keeps drawing cells from the 4x4 top-left quadrant, fills a cell on a weighted random
 * roll and mirrors it into the other quadrants, until 10 minus the layer index rolls have
 * succeeded. In later layers, a cell above a filled one gets chance 0.5, and any other cell gets
 * only the neighbour bonus. The layers are reversed before the model is built, and render draws it
 * 48 units back at scale 6.
 */
package com.melbemex.scene.terrain;

import com.melbemex.level.ShapeGenerator;
import com.melbemex.implementation.RealModel;
import com.melbemex.implementation.graphics.shader.RenderState;

import java.util.Random;

public final class RandomTileField extends GridBackdrop {
   private final RealModel grid;

   public RandomTileField() {
      Random random = new Random();
      int size = 8;
      int layers = 8;
      boolean[][][] tiles = new boolean[layers][size][size];
      int targetFill = 10;

      for (int i = 0; i < layers; i++) {
         int placed = 0;

         for (int c = targetFill - i; placed < c; i = i) {
            int x = random.nextInt(size / 2);
            int y = random.nextInt(size / 2);
            float chance = 0.0F;
            if (i == 0) {
               // Example: x 1, y 2 gives 0.05 + 0.25 × 3 / 8 = 0.14375 before neighbours, so cells
               // farther from (0,0) are likelier.
               chance = 0.0F + (0.05F + 0.25F * (float)(x + y) / (float)size);
            } else if (i > 0 && tiles[i - 1][y][x]) {
               chance = 0.5F;
            }

            // every filled neighbour in the same layer raises the chance
            for (int ix = 0; ix < 9; ix++) {
               int kx = ix / 3;
               int ky = ix % 3;
               if (x + kx - 1 >= 0
                  && x + kx - 1 < size
                  && y + ky - 1 >= 0
                  && y + ky - 1 < size
                  && tiles[i][y + ky - 1][x + kx - 1]) {
                  chance += 0.05F;
               }
            }

            float randomChance = random.nextFloat();
            if (randomChance <= chance) {
               // mirror the tile into all four quadrants
               tiles[i][y][x] = true;
               tiles[i][y][size - x - 1] = true;
               tiles[i][size - y - 1][x] = true;
               tiles[i][size - y - 1][size - x - 1] = true;
               placed++;
            }
         }
      }

      boolean[][][] reversedTiles = new boolean[layers][size][size];

      for (int j = 0; j < layers; j++) {
         reversedTiles[layers - j - 1] = tiles[j];
      }

      this.grid = ShapeGenerator.createFromVoxels(reversedTiles);
   }

   @Override
   public final void update(float delta) {
   }

   @Override
   public final void render(RenderState state) {
      state.push();
      state.translate(0.0F, 0.0F, -48.0F);
      state.uniformScale(6.0F);
      this.grid.render(state);
      state.pop();
   }
}
