/*
 * A pickup that holds a weapon and swaps it with a player's weapon on contact. Only players
 * collide with its fixed 48-by-48 mask. On update, once the cooldown has run out and a player is
 * touching, it shows the weapon's name, gives its weapon to the player, keeps the player's old
 * weapon and then waits two seconds. Render draws the icon inside four corner sprites that form a
 * square pulsing with the orbit angle.
 */
package com.melbemex.shots;

import com.a.collision.CollidableBody;
import com.a.collision.CollisionMask;
import com.a.collision.RectCollisionMask;
import com.a.a.vector.ColorF;
import com.a.a.vector.Vector2;
import com.melbemex.actor.Player;
import com.melbemex.hud.FloatingLabel;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.game.engine.ContainerBody;

public class WeaponMarker
        extends ContainerBody
{
    protected Weapon weapon;
    private CollisionMask   markerShape;
    /**
     * Stops a player who stays in contact from swapping back on the very next frame.
     */
    private float switchCooldown = 0;
    private static SizedSprite    cornerSprite = (SizedSprite) AssetManager.getModel("corner");
    /**
     * Advances by one radian per second and wraps back into the range 0 to 2π.
     */
    protected float orbitAngle = 0;
    protected SizedSprite iconSprite;
    /**
     * The icon's larger side plus 2, set by setWeapon.
     */
    private float orbitRadius;

    public WeaponMarker(Vector2 position, Weapon weapon)
    {
        super(position);
        this.setWeapon(weapon);
        markerShape = new RectCollisionMask(48, 48);
        // The mask is placed once at construction and not moved afterwards.
        markerShape.setPosition(position.getX(), position.getY());
    }

    @Override
    public final boolean collidesWith(CollidableBody obj)
    {
        return obj instanceof Player;
    }

    @Override
    public void render(RenderState g)
    {
    	
        // Ranges over orbitRadius plus or minus 1, with five cycles per orbit turn.
        float oscil = (float) (orbitRadius + Math.sin(5*orbitAngle));
    	g.push();
        
        g.translate(getPosition().getX(), getPosition().getY(), -14);
        g.uniformScale(5);
        g.translate(-iconSprite.getWidth()*0.5f, -iconSprite.getHeight()*0.5f, 0);
    	weapon.getIcon().render(g);
        
        // Returns to the icon's centre, then moves to one corner of a square of side oscil.
        g.translate(iconSprite.getWidth()*0.5f, iconSprite.getHeight()*0.5f, 0);
        g.translate(-oscil/2, -oscil/2, 0);
        
        // Each corner is drawn, followed by a move of oscil and a 90-degree turn, tracing the
        // square's four corners.
        cornerSprite.render(g);
        g.translate(oscil, 0, 0);
        g.rotate(90, 0, 0, 1);
        cornerSprite.render(g);
        g.translate(oscil, 0, 0);
        g.rotate(90, 0, 0, 1);
        cornerSprite.render(g);
        g.translate(oscil, 0, 0);
        g.rotate(90, 0, 0, 1);
        cornerSprite.render(g);
        g.pop();
        super.render(g);
    }

    @Override
    public final CollisionMask getCollisionMask()
    {
        return   markerShape;
    }
    
    @Override
    public void update(float dt)
    {
        orbitAngle += dt;
        if (orbitAngle > 2*(float) Math.PI)
        {
            orbitAngle -= 2*(float) Math.PI;
        }
        
        if (switchCooldown > 0)
        switchCooldown -= dt;
        if (switchCooldown <= 0 && !getCollidables().isEmpty())
        {
            Player collider = null;
            // Only the first contact is used; the cast holds because collidesWith accepts only
            // players.
            collider = (Player) getCollidables().get(0);
            stage.addEntity (new FloatingLabel(weapon.getName(), 
                                               2.0f, ColorF.BLUE));
            
            // The player's weapon is captured before the swap; setOwner runs first so the weapon
            // fires from its new owner.
            Weapon playerWeapon = collider.getWeapon();
            weapon.setOwner(collider);
            collider.setWeapon(weapon);
            // setWeapon calls getIcon, so the player must hold a non-null weapon here.
            this.setWeapon(playerWeapon);
            switchCooldown = 2.0f;
        }
        super.update(dt);
    }

    private void setWeapon(Weapon weapon)
    {
        this.weapon = weapon;
        this.iconSprite = weapon.getIcon();
        this.orbitRadius = Math.max(iconSprite.getWidth(), iconSprite.getHeight()) + 2;
    }
}
