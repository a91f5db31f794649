/*
 * Fires one-damage shots at speed 200 every 0.4 seconds. Each shot is placed 24 units ahead along
 * the aim and 8 units to one side, and the side switches on every call to offsetDirection.
 */
package com.melbemex.shots;

import com.a.a.vector.ReadableColor;
import com.a.a.vector.ColorF;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.game.engine.GameLoop;

/**
 * Gun which shoots from alternating sides.
 */
public final class AlternatingWeapon
        extends AbstractWeapon
{
    /**
     * Selects the side for the next shot; it flips on each call, so consecutive shots leave from
     * opposite sides.
     */
    private boolean alternate = true;
    private Vector3 offset = new Vector3();
    
    public AlternatingWeapon()
    {
        super  (new SimpleProjectileFactory());
        setFireSound(GameLoop.getInstance().getAudioManager().getSound("ping2"));
    }

    @Override
    protected final  float getBaseDamage() 
    { 
        return 1; 
    }
    
    @Override
    protected final float getBaseShotSpeed() 
    {
        return 200; 
    }
    
    @Override
    protected final Vector2 offsetDirection(Vector2 direction)
    {
        if (alternate)
        {
            // The perpendicular (y, -x) is scaled by 8 and added to 24 units along the aim; for
            // direction (1,0) this gives (24,-8), and the other branch gives (24,8).
            offset.setXY(
                        direction.getX()*24 + direction.getY()*8, 
                        direction.getY()*24 - direction.getX()*8);
        }
        else
        {
            offset.setXY(
                        direction.getX()*24 - direction.getY()*8, 
                        direction.getY()*24 + direction.getX()*8);
        }
        alternate = !alternate;
        // The same vector object is returned on every call, and createShot reads it right away.
        return    (offset);
    }
    
    @Override
    public final SizedSprite getIcon() 
    { 
        return (SizedSprite) AssetManager.getModel("weapons/alternating"); 
    }
    
    @Override
    public final String      getName() { return "alternating Shots"; }

    @Override
    protected final float getBaseReloadTime()
    {
        return        0.4f;
    }
    @Override
    public final ReadableColor getColor() { return ColorF.GREEN; }
}
