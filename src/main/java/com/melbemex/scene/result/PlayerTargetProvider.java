/*
 * Target provider whose target is always the current game's player, looked up on every call;
 * attach ignores the actor.
 */
package com.melbemex.scene.result;

import com.melbemex.level.ShapeGenerator;
import com.melbemex.actor.BaseActor;
import com.melbemex.actor2.TargetProvider;

public final class PlayerTargetProvider implements TargetProvider {
   @Override
   public final void attach(BaseActor actor) {
   }

   @Override
   public final BaseActor getTarget() {
      return ShapeGenerator.getCurrentGame().getPlayer();
   }
}
