/*
 * A Projectile subclass with no additions, used by SniperProjectileFactory.
 */
package com.melbemex.shots;

final class SniperProjectile extends Projectile {

  
}
