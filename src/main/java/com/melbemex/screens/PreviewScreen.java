package com.melbemex.screens;

import com.melbemex.level.ShapeGenerator;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.game.engine.PhysicsBody;
import com.a.a.vector.Vector2;

/**
 * Shows the current game's record (run icon, level, health, weapons) as the Hall of Fame draws
 * it, at the body position. next() moves the game on to its next level and shows that one.
 */
public final class PreviewScreen extends PhysicsBody {
   private RunSummary summary;

   public PreviewScreen(Vector2 position) {
      super(position);
      this.summary = new RunSummary(ShapeGenerator.getCurrentGame().toRecord(), position.getX(), position.getY());
   }

   /**
    * Prepares the current game's next level and replaces the summary with its record.
    */
   public final void next() {
      ShapeGenerator.getCurrentGame().prepare();
      this.summary = new RunSummary(ShapeGenerator.getCurrentGame().toRecord(), this.getPosition().getX(), this.getPosition().getY());
   }

   @Override
   public final void render(RenderState renderState) {
      this.summary.render(renderState);
   }

   @Override
   public final void update(float delta) {
      this.summary.update(delta);
      super.update(delta);
   }
}
