package com.melbemex.shots;

import com.a.a.util.Supplier;

/**
 * Creates a new PlainProjectile each time create() is called.
 */
final class PlainProjectileFactory implements Supplier {
    @Override
    public Object get() {
      return new PlainProjectile();
    }
  }
