/*
 * Steers the owner around a target point. Each update rotates the owner's offset from that point
 * by sway times delta and heads for the rotated spot. The point is the chased actor's position
 * when there is one. Otherwise it is a random spot within 100 of the owner, re-picked once the
 * owner gets within 100 units of it. BaseScene contacts build up a counter that each update
 * lowers. When the counter reaches 50, the point is re-picked and the sway direction flips.
 */
package com.melbemex.steering;

import com.a.collision.CollidableBody;
import com.a.a.scene.BaseScene;
import com.a.a.util.MathUtil;
import com.a.a.vector.Vector3;
import com.melbemex.level.ShapeGenerator;
import com.melbemex.actor.BaseActor;
import com.melbemex.actor2.CombatActor;
import com.melbemex.actor2.Mover;

public final class Weave implements Mover {
   private CombatActor owner;
   private Vector3 target = new Vector3();
   private int counter = 0;
   private Vector3 velocity = new Vector3();
   /**
    * The -0.2 default is always replaced by the constructor argument.
    */
   private float sway = -0.2F;

   public Weave(float sway) {
      this.sway = sway;
   }

   @Override
   public final void attach(CombatActor actor) {
      this.owner = actor;
      // retarget reads the owner's position, so it can only run after owner is set.
      this.retarget();
   }

   @Override
   public final void onCollision(CollidableBody body) {
      if (body instanceof BaseScene) {
         // Each contact adds 2 and each update removes 1. With one contact per update the counter
         // grows by 1 per step. The max keeps it from starting below 0.
         this.counter = ShapeGenerator.max(0, this.counter + 2);
         if (this.counter >= 50) {
            this.retarget();
            this.counter = 0;
            this.sway = -this.sway;
         }
      }

   }

   private void retarget() {
      this.target.setFrom(this.owner.getPosition());
      float offsetX = MathUtil.nextFloat();
      float offsetY = MathUtil.nextFloat();
      // Maps each roll in 0..1 to -100..100, giving a point in a 200 by 200 square around the
      // owner.
      offsetX = offsetX * 200.0F - 100.0F;
      offsetY = offsetY * 200.0F - 100.0F;
      this.target.addXY(offsetX, offsetY);
   }

   @Override
   public final void update(float delta) {
      --this.counter;
      BaseActor chased = this.owner.getTarget();
      // Measured against the point before it moves to the chased actor, so the speed factor below
      // uses last step's point.
      float distanceSq = Vector3.distanceSquared(this.owner.getPosition(), this.target);
      if (chased != null) {
         this.target.setFrom(chased.getPosition());
      } else if (distanceSq < 10000.0F) {
         this.retarget();
      }

      // Rotate the owner around the target point, then head for the rotated position
      this.velocity.setFrom(this.owner.getPosition());
      this.velocity.subtract(this.target);
      // The rotation is sway times delta. For example, sway 0.2 and delta 0.5 rotate by 0.1.
      this.velocity.rotate(Vector3.UNIT_Z, this.sway * delta);
      this.velocity.add(this.target);
      this.velocity.subtract(this.owner.getPosition());
      this.velocity.normalize();
      // At distance 100 (squared 10000) the factor is 1.25 + 0.5 = 1.75 times speed. At distance 0
      // it is 1.25.
      float factor = 1.25F + 0.5F * distanceSq / 10000.0F;
      this.velocity.scale(factor);
      float speed = this.owner.getSpeed();
      this.velocity.scale(speed);
      // The velocity length is capped at 1000 however far the point is.
      this.velocity.truncate(1000.0F);
      this.owner.setVelocity(this.velocity);
   }
}
