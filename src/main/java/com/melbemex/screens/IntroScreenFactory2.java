package com.melbemex.screens;

import com.a.a.util.Supplier;

final class IntroScreenFactory2 implements Supplier {
   @Override
   public final Object get() {
      return new KeyboardHintScreen();
   }
}
