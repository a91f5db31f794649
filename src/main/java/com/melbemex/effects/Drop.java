/*
 * Gives a dying actor a chance to drop a HealthPickup at its position. The chance starts at 0.4,
 * and each stack() call raises it by 0.01.
 */
package com.melbemex.effects;

import com.a.a.util.MathUtil;
import com.melbemex.actor.BaseActor;
import com.melbemex.actor2.DeathListener;
import com.melbemex.effect.Stackable;
import com.melbemex.entity.pickup.kind.HealthPickup;

public final class Drop implements DeathListener, Stackable {
   private float chance = 0.4F;
   private int count = 1;

   private Drop(int amount) {
   }

   public Drop() {
      this(1);
   }

   @Override
   public final void onDeath(BaseActor actor) {
      // The drop happens only when the MathUtil.nextFloat() roll is below the current chance.
      if (MathUtil.nextFloat() < this.chance) {
         actor.getStage().addEntity(new HealthPickup(actor.getPosition(), this.count));
      }

   }

   @Override
   public final void stack() {
      this.chance += 0.01F;
   }
}
