package com.melbemex.screens;

import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.game.engine.GameLoop;
import com.a.a.util.DebugFlags;
import com.a.a.util.Supplier;
import com.a.a.vector.ColorF;
import com.a.a.vector.Vector3;

public final class IntroScreen2 extends EscapeScreen {
   private float elapsed = 0.0F;
   private Vector3 position = new Vector3(-100.0F, -100.0F);
   private KeyboardHint keyboardHint = new KeyboardHint(new Vector3());
   public static final Supplier factory = new IntroScreenFactory2();

   @Override
   public final void render(RenderState renderState) {
      renderState.setTranslation(Vector3.ZERO);
      DisplayManager.prepareFrame(renderState);
      super.beginFrame(renderState);
      renderState.loadIdentity();
      renderState.setLightPosition(1, this.position);
      renderState.push();
      renderState.setShader(DisplayManager.materialTextureNoLightShader);
      renderState.translate(0.0F, -50.0F, 0.0F);
      if(this.elapsed < 1.0F) {
         renderState.setColorComponents(this.elapsed, this.elapsed, this.elapsed, 1.0F);
      } else if(this.elapsed > 3.0F) {
         renderState.setColorComponents(4.0F - this.elapsed, 4.0F - this.elapsed, 4.0F - this.elapsed, 1.0F);
      } else {
         renderState.setColor(ColorF.WHITE);
      }

      this.keyboardHint.render(renderState);
      renderState.pop();
      this.renderDrawers(renderState);
      DisplayManager.renderFrame(renderState);
   }

   @Override
   public final void update(float delta) {
      this.elapsed += delta;
      this.keyboardHint.update(delta);
      if(this.elapsed > 4.0F || DebugFlags.debugTiming) {
         this.onEscape();
      }

   }

   @Override
   protected final void onEscape() {
      GameLoop.getInstance().pushLevel(LoadingScreen.factory);
   }
}
