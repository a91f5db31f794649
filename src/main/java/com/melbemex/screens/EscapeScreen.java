/*
 * Base stage for screens that react only to escape: it sizes itself to the display, registers an
 * EscapeInput for ESCAPE, and leaves onEscape to subclasses.
 */
package com.melbemex.screens;

import com.melbemex.implementation.controls.KeyAction;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.game.engine.Stage;

public abstract class EscapeScreen extends Stage {
   protected EscapeScreen() {
      super(DisplayManager.width, DisplayManager.height, 192);
      this.getInputHandler().addValueListeners(new EscapeInput(this), KeyAction.ESCAPE);
   }

   @Override
   public final float getTimeElapsed() {
      // Reports zero elapsed time for as long as the screen is shown.
      return 0.0F;
   }

   @Override
   protected final void prepareFrame(RenderState renderState) {
   }

   protected abstract void onEscape();
}
