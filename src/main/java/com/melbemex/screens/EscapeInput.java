package com.melbemex.screens;

import com.melbemex.implementation.controls.KeyAction;
import com.game.engine.input.InputListener;

final class EscapeInput implements InputListener {
   private EscapeScreen screen;

   EscapeInput(EscapeScreen screen) {
      this.screen = screen;
   }

   @Override
   public final void reset() {
   }

   @Override
   public final void onInput(KeyAction action, float value) {
      if(value > 0.9F) {
         this.screen.onEscape();
      }

   }
}
