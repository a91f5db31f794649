package com.melbemex.shots;

import com.a.a.util.Supplier;

/**
 * Supplies new Trail particles, which have zero life until spawn is called, so they draw nothing
 * before that.
 */
final class TrailFactory implements Supplier {
  @Override
  public Object get() {
    return new Trail();
  }
}
