package com.melbemex.screens;

import com.melbemex.implementation.render.TextBlock;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.game.engine.PhysicsBody;
import com.a.a.vector.Vector2;

/**
 * The game title as the main menu's SplashScreen draws it ("a", "NIFTY", "game"), but placed at
 * the body position instead of following the stage.
 */
public final class TitleLogo extends PhysicsBody {
   private TextBlock titleText = new TextBlock("NIFTY", 0f);
   private TextBlock subtitleText = new TextBlock("game");

   public TitleLogo(Vector2 position) {
      super(position);
   }

   @Override
   public final void render(RenderState state) {
      state.push();
      state.translate(this.getPosition().getX(), this.getPosition().getY(), 0f);

      // The "a" glyph at 4x; the translate below is then in scaled units.
      state.uniformScale(4f);
      TextBlock.renderText("a", 0f, state);

      // Title text at 16x overall, centred on the position.
      state.translate(0, 12f, 0f);
      state.uniformScale(4f);
      state.translate(-(this.titleText.getWidth() / 2f), 0, 0);
      this.titleText.render(state);
      state.translate(this.titleText.getWidth() / 2f, 0, 0);

      // Subtitle back at 4x, centred under the title.
      state.uniformScale(0.25f);
      state.translate(-(this.subtitleText.getWidth() / 2f), 32f, 0);
      this.subtitleText.render(state);

      state.pop();
   }
}
