/*
 * A Projectile subclass with no additions; its factory is not used by the weapons here.
 */
package com.melbemex.shots;

final class SpreadProjectile extends Projectile {

}
