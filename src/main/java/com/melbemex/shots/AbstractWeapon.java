/*
 * Drives firing for a weapon held by an actor. aim sets the direction and raises the firing flag,
 * update spawns shots whenever the reload timer runs out, and render clears the flag, so firing
 * lasts only while aim is called between renders. createShot builds each shot from the factory and
 * places it at the owner's position plus a subclass offset. It then copies upgrades from the
 * owner's listeners and derives damage and velocity from them before launching. Damage, reload
 * time and speed each start from a subclass base value adjusted by upgrade modifiers. setOwner
 * must run before update or createShot, since both read owner.
 */
package com.melbemex.shots;

import com.a.a.util.Supplier;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;
import com.melbemex.actor.BaseActor;
import com.melbemex.effect.Upgrade;
import com.melbemex.effect.UpgradeType;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.a.sound.EffectPlayer;
import com.melbemex.level.ShapeGenerator;

public abstract class AbstractWeapon
        implements Weapon
{
    /**
     * Set by aim and cleared by render; update fires only while it is true.
     */
    protected boolean firing;
    /**
     * Set by every createShot call, then read and reset by consumeFiredFlag.
     */
    private boolean fired;
    protected Vector3 aimDirection = new Vector3();
    protected Vector3 shotVelocity = new Vector3();
    /**
     * Seconds until the next shot may fire; it may go negative, and that carried-over time is
     * kept.
     */
    protected float reloadTimer = 0;
    /**
     * Reload time of the last shot, used by getReloadFraction; it starts at 1 so the fraction is
     * defined before any shot.
     */
    private float reloadDuration = 1;
    protected Supplier shotFactory;
    protected BaseActor owner;
    private float elapsedTime = 0;
    protected EffectPlayer fireSound = null;
    protected Vector3 muzzlePosition = new Vector3();

    public final void setFireSound(EffectPlayer sound)
    {
        this.fireSound = sound;
    }
    

    private Vector3 recoilVector = new Vector3();

    protected AbstractWeapon(Supplier shotFactory)
    {
        this.shotFactory = shotFactory;
    }
    
    @Override
    public final boolean isFiring()
    {
        return firing;
    }
    
    protected abstract Vector2 offsetDirection(Vector2 direction);

    @Override
    public void update(float dt)
    {
        // Counting stops once the timer is below zero, so an idle weapon does not build up a debt
        // that would fire a burst of shots when firing resumes.
        if (reloadTimer >= 0)
        {
            reloadTimer -= dt;
        }
        // Can fire several shots in one update when dt exceeds the reload time: with reload 0.4,
        // timer 0 and dt 1.0, the timer goes to -1.0, -0.6, -0.2 and then 0.2, giving three shots.
        while (firing && reloadTimer <= 0)
        {
            Shot shot = createShot();
            
            owner.getStage().addEntity(shot);
            if (fireSound != null)
            fireSound.play();
            applyRecoil(shot);
            // Recomputed per shot, because it depends on that shot's upgrades.
            reloadDuration = getReloadTime(shot);
            reloadTimer += reloadDuration;
        }
    }
    
    @Override
    public final float getReloadFraction()
    {
        // With duration 0.4 and timer 0.1 this gives 0.75; the clamp keeps it in [0, 1] when the
        // timer is negative.
        return ShapeGenerator.clamp((reloadDuration - reloadTimer)/reloadDuration, 0, 1);
    }
    
    @Override
    public final boolean consumeFiredFlag()
    {
        boolean wasFired = fired;
        fired = false;
        return wasFired;
    }
    
    @Override
    public final Shot createShot()
    {
        fired = true;
        Shot shot = (Shot) shotFactory.get();
        
        shot.setWeapon   (this);
        
        // The muzzle is the owner's position plus the subclass offset for the current aim
        // direction.
        muzzlePosition.setFrom   (owner.getPosition())
                .    add   (offsetDirection(aimDirection))
                .addZ  (0, 0, 0);
        shot.setPosition (muzzlePosition);
        
        // Upgrades must be added before getShotDamage, because the damage modifiers are read from
        // shot.getUpgrades().
        for (int ind = 0; ind < owner.listeners.size(); ind++)
        {
            shot.addUpgrade((Upgrade) ((Supplier) owner.listeners.get(ind)).get());
        }
        shot.setDamage  (getShotDamage(shot));
        
        // Velocity is the aim direction at shot speed plus half the owner's velocity: speed 200,
        // aim (1,0) and owner velocity (0,40) give (200,20).
        shotVelocity.setFrom(aimDirection).normalize()
            .scale(getShotSpeed(shot))
            .addScaled(owner.getVelocity(), 0.5f);
        shot.setVelocity    (shotVelocity);
        // Runs after setVelocity, because Projectile.launch reads the velocity.
        shot.launch(this);
        return shot;
    }
    
    @Override
    public final    float getShotDamage(Shot shot)
    {
        return ShapeGenerator.applyModifiers(getBaseDamage(), 
                                shot.getUpgrades(), 
                                UpgradeType.DAMAGE);
    }
    
    public final float getReloadTime(Shot shot)
    {
        // The floor keeps each shot adding positive time to reloadTimer, so the loop in update
        // ends.
        return Math.max(0.001F, ShapeGenerator.applyModifiers(getBaseReloadTime(), 
                                                 shot.getUpgrades(), 
                                                 UpgradeType.RELOAD_TIME));
    }
    
    public final float getShotSpeed(Shot shot)
    {
        // Clamped at zero so modifiers cannot reverse the shot's direction.
        return Math.max(0, ShapeGenerator.applyModifiers(getBaseShotSpeed(), 
                                            shot.getUpgrades(), 
                                            UpgradeType.SHOT_SPEED));
    }
    
    @Override
    public final float getShotLength()
    {
        // Reads the shared shotVelocity, so this is the speed of the most recently created shot.
        return    shotVelocity.length();
    }
    
    @Override
    public final void setOwner(BaseActor owner)
    {
        this.owner       = owner;
        this.elapsedTime = 0;
    }
    
    protected abstract float getBaseReloadTime();
    protected abstract float getBaseDamage();
    protected abstract float getBaseShotSpeed();

    @Override
    public void render(RenderState g)
    {
        // Firing stops here, so aim must be called again before the next update to keep shooting.
        firing = false;
    }
    
    @Override
    public final void aim(float angle)
    {
        // The angle is in degrees; 90 gives the direction (0,1).
        aimDirection.setXY(
                (float) Math.cos(((float) Math.PI/180)*angle),
                (float) Math.sin(((float) Math.PI/180)*angle));
        firing = true;
    }
    
    @Override
    public final BaseActor getOwner()
    {
        return        owner;
    }

    protected final void applyRecoil(Shot shot)
    {
        // Recoil speed is 8 * sqrt(damage * shot speed / owner max health): damage 1, speed 200
        // and max health 50 give 16, applied opposite the shot.
        float recoilEnergy = shot.getDamage()*shot.getVelocity().length();
        float recoil = (float) Math.sqrt(recoilEnergy/owner.getMaxHealth())*8;
        owner.addVelocity(
                recoilVector.setFrom(shot.getVelocity()).normalize().scale(-recoil));
    }
    
    @Override
    public boolean equals(Object obj)
    {
        if (obj == null)         return        false;
        if (this == obj)         return         true;
        if (!(obj instanceof Weapon))
        {
            return false;
        }
        // Equality is by concrete class, so any two instances of the same weapon class are equal.
        return getClass().equals(obj.getClass());
    }
}
