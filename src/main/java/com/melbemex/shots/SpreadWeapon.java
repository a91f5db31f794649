/*
 * Fires shotCount plain projectiles at once. They sit side by side across the aim, with the centre
 * shot furthest forward in a V, and all fly parallel along the aim. Damage per shot is 1/6 +
 * 1/shotCount, so with 3 shots each does 0.5. The spreadOffset field is reset by offsetDirection
 * for each shot and then adjusted before being added to the muzzle position.
 */
package com.melbemex.shots;

import com.a.a.util.Supplier;
import com.a.a.vector.ReadableColor;
import com.a.a.vector.ColorF;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;
import com.melbemex.effect.Upgrade;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.game.engine.GameLoop;

public final class SpreadWeapon
        extends AbstractWeapon
{
    private int shotCount;
    private Vector3 spreadOffset = new Vector3();

    public SpreadWeapon(int shotCount)
    {
        super(new PlainProjectileFactory());
        this.shotCount = shotCount;
        setFireSound(GameLoop.getInstance().getAudioManager().getSound("ping3"));
    }

    @Override
    protected final float getBaseDamage()
    {
        // Example: shotCount 6 gives 1/6 + 1/6, about 0.33 per shot.
        return 1.0f/6 + 1.0f/shotCount;
    }

    @Override
    protected final float getBaseReloadTime()
    {
        return 0.4f;
    }

    @Override
    protected final float getBaseShotSpeed()
    {
        return 250;
    }

    @Override
    public final void update(float dt)
    {
        // Counts down only while the timer is not negative, so an idle weapon's timer stops just
        // below zero.
        if (reloadTimer >= 0)
        {
            reloadTimer -= dt;
        }
        // A long frame can fire more than one volley in a single update.
        while (firing && reloadTimer <= 0)
        {
            // Declared outside the loop so that the last shot is passed to getReloadTime.
            Shot shot = null;
            for (int i = 0; i < shotCount; i++)
            {
                shot = (Shot) shotFactory.get();
                
                shot.setWeapon   (this);
                
                for (int ind = 0; ind < owner.listeners.size(); ind++)
                {
                    shot.addUpgrade((Upgrade) ((Supplier) owner.listeners.get(ind)).get());
                }
                shot.setDamage  (getShotDamage(shot));
                
                muzzlePosition.setFrom(owner.getPosition());
                // The return value is ignored; the call resets spreadOffset to 24 times the aim,
                // which the next two steps add to.
                offsetDirection(aimDirection);
                // Centres the indices on zero: for 3 shots they are -1, 0 and 1.
                float shotInd = i - (shotCount - 1)/2.0f;
                // Sideways step of 12 per index along the perpendicular of the aim, (-y, x).
                spreadOffset.addXY(-aimDirection.getY()*shotInd*12, 
                    aimDirection.getX()*shotInd*12);
                // Forward bonus of (half-width - |shotInd|)*6: with 3 shots, the centre shot moves
                // 6 further ahead and the outer shots 0, which forms the V.
                spreadOffset.addXY(aimDirection.getX()*(((shotCount - 1)/2.0f) - Math.abs(shotInd))*6, 
                    aimDirection.getY()*(((shotCount - 1)/2.0f) - Math.abs(shotInd))*6);
                muzzlePosition.add(    spreadOffset);
                shot.setPosition (  muzzlePosition);
                // Every shot gets the same velocity, so the formation keeps its shape in flight.
                shotVelocity.setFrom(aimDirection)
                  .normalize().scale(getShotSpeed(shot));
                shot.setVelocity (shotVelocity);
                shot.launch(this);
                owner.getStage().addEntity(shot);
                applyRecoil(shot);
                // Inside the shot loop, so the sound plays once for each shot.
                if (fireSound != null)
                fireSound.play ();
            }
            // Reload time comes from the last shot built in the volley.
            reloadTimer += getReloadTime(shot);
            
        }
    }
    
    @Override
    protected final Vector2 offsetDirection(Vector2 direction)
    {
        // Overwrites spreadOffset and returns that same field.
        return     spreadOffset.setXY(24*direction.getX(), 24*direction.getY());
    }
    
    @Override
    public final SizedSprite getIcon() 
    { 
        return (SizedSprite) AssetManager.getModel("weapons/spread"); 
    }
    
    @Override
    public final String      getName() { return "V Shot"; }
    
    @Override
    public final ReadableColor getColor() {return ColorF.CYAN;}
}
