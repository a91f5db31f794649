/*
 * A Projectile subclass with no additions, used by PlainProjectileFactory.
 */
package com.melbemex.shots;

final class PlainProjectile extends Projectile {

}
