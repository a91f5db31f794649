/*
 * Moves the owner at a fixed velocity that starts along +x at the owner's speed. On a collision it
 * rotates that velocity by a fixed angle, no more than once per interval. update applies the
 * velocity and counts the timer down.
 */
package com.melbemex.steering;

import com.a.collision.CollidableBody;
import com.a.a.vector.Vector3;
import com.a.a.vector.Vector2;
import com.melbemex.actor2.CombatActor;
import com.melbemex.actor2.Mover;

public final class Turn implements Mover {
   private float interval;
   private CombatActor owner;
   private float timer;
   private float angle = 0.0F;
   private Vector3 velocity = new Vector3(1.0F, 0.0F);

   public Turn(float degrees, float interval) {
      this.timer = 0.0F;
      // Converts degrees to radians, so 90 becomes about 1.5708.
      this.angle = 0.017453292F * degrees;
      this.interval = interval;
   }

   @Override
   public final void attach(CombatActor actor) {
      this.owner = actor;
      Vector3 heading = this.velocity;
      float speed = actor.getSpeed();
      // Speed is applied once at attach, so later changes to the owner's speed are not picked up.
      heading.scale(speed);
   }

   @Override
   public final void onCollision(CollidableBody body) {
      // Turn by the fixed angle at most once per interval
      if (!(this.timer > 0.0F)) {
         float turnAngle = this.angle;
         float rotation;
         Vector3 heading = this.velocity;
         Vector2 axis = Vector3.UNIT_Z;
         rotation = turnAngle;
         heading.rotate(axis, rotation);
         this.timer = this.interval;
      }
   }

   @Override
   public final void update(float delta) {
      this.owner.setVelocity(this.velocity);
      // The timer keeps falling below zero between collisions; any value of 0 or less allows the
      // next turn.
      this.timer -= delta;
   }
}
