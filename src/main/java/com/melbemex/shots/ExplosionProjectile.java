/*
 * A grenade shot that slows by 200 speed per second until it stops. On disposal it spawns an
 * Explosion at its position that carries its upgrades, and the weapon derives that explosion's
 * damage.
 */
package com.melbemex.shots;

import com.a.a.vector.Vector3;

class ExplosionProjectile 
        extends Projectile
{
    private Vector3 velocityChange = new Vector3();

    ExplosionProjectile()
    {
        // Damage starts at 0; AbstractWeapon.createShot overwrites it with the weapon's shot
        // damage.
        setDamage(0);
    }

    @Override
    public final void update(float dt)
    {
        // Speed drops by 200 per second. The guard stops the
        // velocity at zero and avoids dividing by zero.
        float newSpeedSq        = getVelocity().length() - 200*dt;
        // For speed 100 and dt 0.1 the new speed is 80, so the velocity is scaled by 80/100 - 1 =
        // -0.2, which removes 20 percent of it.
        if ((newSpeedSq = Math.max(0, newSpeedSq)) > 0)
        {
            addVelocity(velocityChange.setFrom(getVelocity())
                    .scale (newSpeedSq/getVelocity().length() - 1));
        }
        super             .update     (dt);
    }

    @Override
    public final void dispose()
    {
        Explosion e = new Explosion(getPosition(), upgrades);
        
        stage.addEntity(e);
        
        // launch stores the weapon, which Explosion.update needs for getWeapon; damage is then
        // derived from the shared upgrade list.
        e.launch       (        this.getWeapon());
        e.setDamage  (getWeapon().getShotDamage(e));
        super.dispose  ();
    }    
}
