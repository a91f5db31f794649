/*
 * Passable body with no collision mask that collides with any BaseActor. It draws the "8x8" model
 * in gray with the material shader, scaled six times and centred on its position. attachTo and
 * update only defer to ContainerBody.
 */
package com.melbemex.scene.terrain;

import com.melbemex.actor.BaseActor;
import com.melbemex.implementation.RealModel;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.game.engine.ContainerBody;
import com.game.engine.Stage;
import com.a.collision.CollidableBody;
import com.a.collision.CollisionMask;
import com.a.a.vector.ColorF;
import com.a.a.util.DebugFlags;
import com.a.a.util.Passable;

public final class OrbitingTrap extends ContainerBody implements Passable {
   private RealModel sprite = AssetManager.getModel("8x8");

   @Override
   public final boolean isPassable() {
      return true;
   }

   @Override
   public final void attachTo(Stage stage) {
      super.attachTo(stage);
   }

   @Override
   public final CollisionMask getCollisionMask() {
      return null;
   }

   @Override
   public final boolean collidesWith(CollidableBody victim) {
      return victim instanceof BaseActor;
   }

   @Override
   public final void render(RenderState state) {
      state.push();
      state.setShader(DisplayManager.materialShader);
      // The offsets of 0.5 × 6 × 8 = 24 are half of 8 units scaled by 6, which centres a model 8
      // units across on the position; z moves back by 3.
      state.translate(this.getPosition().getX() - 0.5F * 6.0F * 8.0F, this.getPosition().getY() - 0.5F * 6.0F * 8.0F, -0.5F * 6.0F);
      state.uniformScale(6.0F);
      state.setColor(ColorF.GRAY);
      this.sprite.render(state);
      state.pop();
      if (DebugFlags.debugRender) {
         this.getCollisionMask().render(state);
      }
   }

   @Override
   public final void update(float delta) {
      super.update(delta);
   }
}
