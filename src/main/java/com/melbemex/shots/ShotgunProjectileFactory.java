/*
 * Supplies a new ShotgunProjectile for each call to get.
 */
package com.melbemex.shots;

import com.a.a.util.Supplier;

final class ShotgunProjectileFactory implements Supplier {
    @Override
    public Object get() {
      return new ShotgunProjectile();
    }
  }
