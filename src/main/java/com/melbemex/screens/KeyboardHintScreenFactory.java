/*
 * Supplies a new KeyboardHintScreen on each call to get.
 */
package com.melbemex.screens;

import com.a.a.util.Supplier;

final class KeyboardHintScreenFactory implements Supplier {
   @Override
   public final Object get() {
      return new KeyboardHintScreen();
   }
}
