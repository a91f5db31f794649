/*
 * A weapon marker drawn as a scaled exchange sprite, with the held weapon's icon hovering above
 * it. The icon is tilted and spins with the orbit angle inherited from WeaponMarker. A timed
 * emitter on the stage's particle system spawns white particles scattered around the marker.
 * Pickup and weapon swapping come from WeaponMarker.update.
 */
package com.melbemex.shots;

import com.game.engine.particles.TimedEmitter;
import com.a.a.vector.ReadableColor;
import com.a.a.vector.ColorF;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.game.engine.Stage;

public final class ExchangeMarker
        extends WeaponMarker
{
    private ReadableColor markerColor = new ColorF(1, 0.7f, 0.1f);
    /**
     * Scratch vector overwritten by ExchangeFactory on each get, so every position it returns is
     * this same object.
     */
    Vector3 modelOffset = new Vector3();
    private TimedEmitter emitter;
    private static final SizedSprite exchangeSprite = (SizedSprite) 
        AssetManager.getModel("weapons/exchange0");

    public ExchangeMarker(Vector2 position, Weapon weapon)
    {
        super(position, weapon);
    }

    /**
     * The emitter needs the stage's particle system, so it is built here. update must not run before
     * attachTo.
     */
    @Override
    public final void attachTo(Stage stage)
    {
        super.attachTo(stage);
        emitter = new TimedEmitter(
                stage.getParticleSystem(), 
                new ExchangeFactory(this),
                new ExchangeColorFactory(this), 1);
    }
    
    @Override
    public final void update(float dt)
    {
        super.update(dt);
        emitter.update(dt);
    }

    @Override
    public final void render(RenderState g)
    {


    	
        g.push();
        
        // The 5x scale applies to both the base sprite and the icon drawn below.
        g.translate(getPosition().getX(), getPosition().getY(), 0);
        g.uniformScale(5);
        
        
        // The inner push and pop limit the 0.6 scale and depth shift to the base sprite.
        g.push();
        g.scale(0.6f, 0.6f, 1);
        g.translate(0, 0, -1);
        g.translate(-0.5f*exchangeSprite.getWidth(), -0.5f*exchangeSprite.getHeight(), 0);
        exchangeSprite.render(g);
        g.translate(0, 0, -1);
        g.pop();
        
        g.setColor(markerColor);
    	
        // The icon bobs between depths -9 and -7, twice per orbit turn.
        g.translate(0, 0, -8 + 1*(float) Math.cos(orbitAngle*2));
        g.rotateAround(60, Vector3.RIGHT);
        // orbitAngle is in radians and is converted to degrees, so the icon makes one full turn
        // per orbit cycle.
        g.rotateAround(orbitAngle*(180/(float) Math.PI), Vector3.DOWN);
        
        
        // Centring uses iconSprite, which WeaponMarker.setWeapon takes from the same weapon's
        // icon.
        g.translate(-0.5f*iconSprite.getWidth(), -0.5f*iconSprite.getHeight(), 0);
        
    	weapon.getIcon().render(g);
    	
        g.pop();
    }
}
