/*
 * Moves the owner in a random direction at its current speed and holds that heading for 2 to 5
 * seconds before rolling a new one. Touching an Obstacle cuts the wait short.
 */
package com.melbemex.steering;

import com.a.collision.CollidableBody;
import com.a.a.util.Obstacle;
import com.a.a.util.MathUtil;
import com.a.a.vector.Vector3;
import com.melbemex.actor2.CombatActor;
import com.melbemex.actor2.Mover;

public final class Jitter implements Mover {
   /**
    * Starting at 0 makes the first update roll a direction straight away.
    */
   private float timer = 0.0F;
   private CombatActor owner;
   private Vector3 velocity = new Vector3();

   @Override
   public final void attach(CombatActor actor) {
      this.owner = actor;
   }

   @Override
   public final void onCollision(CollidableBody body) {
      if (body instanceof Obstacle) {
         // Touching an Obstacle forces a new direction on the next step.
         this.timer = 0.0F;
      }

   }

   @Override
   public final void update(float delta) {
      this.timer -= delta;
      if (this.timer <= 0.0F) {
         float fullTurn = 6.2831855F;
         float roll = MathUtil.nextFloat();
         float angle = fullTurn * roll;
         // Speed is read only when rolling, so later speed changes take effect at the next roll.
         float speed = this.owner.getSpeed();
         float velocityX = speed * (float)Math.cos(angle);
         float velocityY = speed * (float)Math.sin(angle);
         this.velocity.setXY(velocityX, velocityY);
         float spread = 3.0F;
         roll = MathUtil.nextFloat();
         // For example, a roll of 0.5 gives 2 + 3 × 0.5 = 3.5 seconds before the next direction.
         this.timer = 2.0F + spread * roll;
      }

      // The stored velocity is applied again on every step, including steps with no new roll.
      this.owner.setVelocity(this.velocity);
   }
}
