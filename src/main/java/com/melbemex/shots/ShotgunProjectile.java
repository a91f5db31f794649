/*
 * A Projectile subclass with no additions, used by ShotgunProjectileFactory.
 */
package com.melbemex.shots;

final class ShotgunProjectile extends Projectile {

}
