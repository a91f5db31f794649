package com.melbemex.steering;

import com.a.collision.CollidableBody;
import com.melbemex.actor2.CombatActor;
import com.melbemex.actor2.Mover;

import java.util.List;

public final class Bounce implements Mover {
   private CombatActor owner;
   private float speed;

   @Override
   public final void attach(CombatActor actor) {
      this.owner = actor;
      // Speed is still 0 before the first update, so this first velocity is zero.
      this.owner.setVelocity(0.0F, this.speed);
   }

   @Override
   public final void onCollision(CollidableBody body) {
   }

   @Override
   public final void update(float delta) {
      List collidables = this.owner.getCollidables();
      this.speed = this.owner.getSpeed();

      // Move away vertically from anything touching above or below
      for(int i = 0; i < collidables.size(); ++i) {
         CollidableBody body;
         // Bodies within half the owner's height of its centre change nothing; later bodies in the
         // list override earlier ones.
         if ((body = (CollidableBody)collidables.get(i)).getPosition().getY() < this.owner.getPosition().getY() - this.owner.height / 2.0F) {
            this.owner.setVelocity(0.0F, this.speed);
         } else if (body.getPosition().getY() > this.owner.getPosition().getY() + this.owner.height / 2.0F) {
            this.owner.setVelocity(0.0F, -this.speed);
         }
      }

      // Near standstill, under 3 by squared length, it resumes moving in +y at full speed.
      if (this.owner.getVelocity().lengthSquared() < 3.0F) {
         this.owner.setVelocity(0.0F, this.speed);
      }

   }
}
