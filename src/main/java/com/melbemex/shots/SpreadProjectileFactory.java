/*
 * Supplies a new SpreadProjectile for each call to get.
 */
package com.melbemex.shots;

import com.a.a.util.Supplier;

final class SpreadProjectileFactory implements Supplier {
    @Override
    public Object get() {
      return new SpreadProjectile();
    }
  }
