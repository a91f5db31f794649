/*
 * Supplies a new SniperProjectile for each call to get.
 */
package com.melbemex.shots;

import com.a.a.util.Supplier;

final class SniperProjectileFactory implements Supplier {
    @Override
    public Object get() {
      return new SniperProjectile();
    }
  }
