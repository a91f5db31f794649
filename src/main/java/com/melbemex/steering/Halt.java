/*
 * Keeps the owner still: every update sets its velocity to zero, and collisions are ignored.
 */
package com.melbemex.steering;

import com.a.collision.CollidableBody;
import com.melbemex.actor2.CombatActor;
import com.melbemex.actor2.Mover;

public final class Halt implements Mover {
   private CombatActor owner;

   @Override
   public final void attach(CombatActor actor) {
      this.owner = actor;
   }

   @Override
   public final void onCollision(CollidableBody body) {
   }

   @Override
   public final void update(float delta) {
      this.owner.setVelocity(0.0F, 0.0F);
   }
}
