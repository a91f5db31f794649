/*
 * Whenever an owner dies, adds one BonusOrb with a count of 8 to the actor's stage, at the actor's
 * position.
 */
package com.melbemex.effects;

import com.melbemex.actor.BaseActor;
import com.melbemex.actor2.DeathListener;
import com.melbemex.entity.pickup.kind.BonusOrb;

public final class Ring implements DeathListener {
   private int count = 8;

   public Ring(int amount) {
   }

   @Override
   public final void onDeath(BaseActor actor) {
      actor.getStage().addEntity(new BonusOrb(this.count, actor.getPosition()));
   }
}
