/*
 * With a target, steers the owner at full speed toward a point 150 units behind the target,
 * measured along the target's heading. Without one, it wanders in a random direction at 0.75 of
 * its speed. The direction is re-rolled every 5 seconds and on any BaseScene contact. velocity is
 * shared by both paths and applied on each update.
 */
package com.melbemex.steering;

import com.a.collision.CollidableBody;
import com.a.a.scene.BaseScene;
import com.a.a.util.MathUtil;
import com.a.a.vector.Vector3;
import com.melbemex.actor.BaseActor;
import com.melbemex.actor2.CombatActor;
import com.melbemex.actor2.Mover;

public final class Pursue implements Mover {
   private CombatActor owner;
   private Vector3 velocity = new Vector3();
   /**
    * Starting at 5 makes the first targetless update roll a direction at once.
    */
   private float timer = 5.0F;

   @Override
   public final void attach(CombatActor actor) {
      this.owner = actor;
   }

   @Override
   public final void onCollision(CollidableBody body) {
      if (this.owner.getTarget() == null && body instanceof BaseScene) {
         this.randomDirection();
      }

   }

   @Override
   public final void update(float delta) {
      BaseActor target;
      if ((target = this.owner.getTarget()) != null) {
         float heading;
         if (!target.getVelocity().isZero()) {
            // A moving target's heading comes from its velocity angle.
            heading = target.getVelocity().angle();
         } else {
            heading = target.getRotation();
            // A still target's rotation is converted from degrees to radians.
            heading *= 0.017453292F;
         }

         // Aim at a point behind the target along its heading
         float dirX = (float)Math.cos(heading);
         float dirY = (float)Math.sin(heading);
         this.velocity.setXY(-dirX, -dirY);
         float distance = 150.0F;
         this.velocity.scale(distance);
         // For example, a target at (0, 0) moving along +x gives the aim point (-150, 0) before
         // the owner's position is subtracted.
         this.velocity.add(target.getPosition());
         this.velocity.subtract(this.owner.getPosition());
         this.velocity.normalize();
         float speed = this.owner.getSpeed();
         this.velocity.scale(speed);
      } else {
         // The timer advances only while there is no target.
         this.timer += delta;
         if (this.timer >= 5.0F) {
            this.randomDirection();
            this.timer = 0.0F;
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
