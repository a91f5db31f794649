/*
 * Supplies new HomingRockets that share the trail emitter held in its public field.
 */
package com.melbemex.shots;

import com.a.a.util.Supplier;

final class HomingRocketFactory implements Supplier {
  public BurstEmitter trail;

  @Override
  public Object get() {
    return new HomingRocket(trail);
  }
}
