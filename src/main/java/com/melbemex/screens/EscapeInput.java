/*
 * Forwards ESCAPE input to its owning EscapeScreen and calls onEscape only when the key value
 * passes a threshold.
 */
package com.melbemex.screens;

import com.melbemex.implementation.controls.KeyAction;
import com.cyrilor.InputListener;

final class EscapeInput implements InputListener {
   private EscapeScreen screen;

   EscapeInput(EscapeScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void onMouseButton() {
   }

   @Override
   public final void onKey(KeyAction action, float value) {
      // Values of 0.9 or less are ignored, so only a near-full press triggers onEscape.
      if(value > 0.9F) {
         this.screen.onEscape();
      }

   }
}
