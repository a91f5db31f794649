/*
 * Turns hall-of-fame key presses into moves of the selected run, or leaves the screen.
 */
package com.melbemex.screens;

import com.melbemex.implementation.controls.KeyAction;
import com.game.engine.GameLoop;
import com.cyrilor.InputListener;

final class HallOfFameInput implements InputListener {
   private HallOfFameScreen parent;

   HallOfFameInput(HallOfFameScreen parent) {
      this.parent = parent;
   }

   @Override
   public final void onMouseButton() {
   }

   @Override
   public final void onKey(KeyAction action, float value) {
      // Only full presses count, and partial values are ignored.
      if(value >= 1.0F) {
         // RIGHT, RIGHT1 and UP2 step forward and LEFT, LEFT1 and DOWN2 step back; any other
         // registered action (ESCAPE or BACK) pops the level.
         if(action != KeyAction.RIGHT && action != KeyAction.RIGHT1 && action != KeyAction.UP2) {
            if(action != KeyAction.LEFT && action != KeyAction.LEFT1 && action != KeyAction.DOWN2) {
               GameLoop.getInstance().popLevel();
            } else if(this.parent.selectedIndex > 0) {
               this.parent.select(this.parent.selectedIndex - 1);
            }

         } else {
            // With no summaries, size minus one is -1, so the index never moves past the last run.
            if (this.parent.selectedIndex < this.parent.summaries.size() - 1) {
               this.parent.select(this.parent.selectedIndex + 1);
            }

         }
      }
   }
}
