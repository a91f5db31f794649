/*
 * Moves the owner directly away from its target at full speed, re-aiming once per second. Without
 * a target, it picks a random direction at 0.75 of its speed each second. Touching a BaseScene
 * body picks a new random direction immediately and restarts the one-second wait.
 */
package com.melbemex.steering;

import com.a.collision.CollidableBody;
import com.a.a.scene.BaseScene;
import com.a.a.util.MathUtil;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;
import com.melbemex.actor.BaseActor;
import com.melbemex.actor2.CombatActor;
import com.melbemex.actor2.Mover;

public final class Wander implements Mover {
   private CombatActor owner;
   /**
    * Starting at 0 makes the first update choose a velocity at once.
    */
   private float timer = 0.0F;
   private Vector3 velocity = new Vector3();

   @Override
   public final void attach(CombatActor actor) {
      this.owner = actor;
   }

   @Override
   public final void onCollision(CollidableBody body) {
      if (body instanceof BaseScene) {
         this.randomDirection();
         // Resetting the timer lets the bounce direction last a full second before the next
         // choice.
         this.timer = 1.0F;
      }

   }

   @Override
   public final void update(float delta) {
      this.timer -= delta;
      if (this.timer <= 0.0F) {
         this.timer = 1.0F;
         BaseActor target;
         if ((target = this.owner.getTarget()) != null) {
            Vector2 targetPosition = target.getPosition();
            // Owner minus target points away from the target, so a targeted owner flees rather
            // than closes in.
            this.velocity.setFrom(this.owner.getPosition());
            this.velocity.subtract(targetPosition);
            float speed = this.owner.getSpeed();
            this.velocity.setLength(speed);
         } else {
            this.randomDirection();
         }
      }

      this.owner.setVelocity(this.velocity);
   }

   private void randomDirection() {
      float angle = 6.2831855F;
      float roll = MathUtil.nextFloat();
      angle *= roll;
      float dirX = (float)Math.cos(angle);
      float dirY = (float)Math.sin(angle);
      this.velocity.setXY(dirX, dirY);
      float speed = this.owner.getSpeed();
      speed *= 0.75F;
      this.velocity.scale(speed);
   }
}
