/*
 * Builds a LoadingScreen, first generating a game if none is current, because the screen's
 * constructor reads the current game and its config.
 */
package com.melbemex.screens;

import com.melbemex.level.ShapeGenerator;
import com.a.a.util.Supplier;

final class LoadingScreenFactory implements Supplier {
   @Override
   public final Object get() {
      if(ShapeGenerator.getCurrentGame() == null) {
         ShapeGenerator.generateGame();
      }

      return new LoadingScreen((byte)0);
   }
}
