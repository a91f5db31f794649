package com.melbemex.shots;

import com.a.a.util.Supplier;

/**
 * Creates a new PlainProjectile each time get() is called.
 */
final class PlainProjectileFactory implements Supplier {
    @Override
    public Object get() {
      return new PlainProjectile();
    }
  }
