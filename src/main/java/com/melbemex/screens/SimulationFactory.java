/*
 * Hands the game loop the scene built by a LoadingScreen, reading it when get is called so it
 * returns whatever the screen holds at that moment.
 */
package com.melbemex.screens;

import com.a.a.util.Supplier;

final class SimulationFactory implements Supplier {
   private LoadingScreen loadingScreen;

   SimulationFactory(LoadingScreen loadingScreen) {
      this.loadingScreen = loadingScreen;
   }

   @Override
   public final Object get() {
      return this.loadingScreen.scene;
   }
}
