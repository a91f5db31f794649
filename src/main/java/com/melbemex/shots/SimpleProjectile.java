/*
 * A Projectile with no changes, used as the plain shot for AlternatingWeapon.
 */
package com.melbemex.shots;

final class SimpleProjectile 
        extends Projectile
{
}
