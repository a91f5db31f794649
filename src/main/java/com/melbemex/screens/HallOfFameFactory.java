/*
 * Builds a new HallOfFameScreen each time get is called.
 */
package com.melbemex.screens;

import com.a.a.util.Supplier;

final class HallOfFameFactory implements Supplier {
   @Override
   public final Object get() {
      return new HallOfFameScreen((byte)0);
   }
}
