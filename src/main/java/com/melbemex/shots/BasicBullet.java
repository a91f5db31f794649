/*
 * Projectile subclass that adds no state or behavior of its own.
 */
package com.melbemex.shots;

final class BasicBullet extends Projectile {}
