/*
 * A base shot that records collisions in onCollision but resolves them in update. onCollision only
 * sorts bodies into scene, actor and trap lists. update counts down the lifetime and recomputes
 * size from upgrade cooldowns. It then destroys the shot on scene hits or hittable actors, feeds
 * hits to upgrades, emits one burst, updates upgrades and calls Shot.update. Rendering rotates the
 * sprite to the launch angle.
 */
package com.melbemex.shots;

import com.a.a.vector.AccessibleArrayList;
import com.a.a.vector.Pair;
import com.a.collision.CollidableBody;
import com.a.collision.CollisionMask;
import com.a.collision.RectCollisionMask;
import com.melbemex.actor.BaseActor;
import com.melbemex.effect.Stackable;
import com.melbemex.effect.Upgrade;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.level.ParticleEffect;
import com.melbemex.scene.terrain.OrbitingTrap;
import com.a.a.scene.BaseScene;

import java.util.ArrayList;
import java.util.List;

public class Projectile 
        extends Shot
{
    /**
     * Resized and moved in every update by updateSize.
     */
    protected CollisionMask hitShape =         new   RectCollisionMask(1, 1);
    protected Weapon weapon;
    protected List  <Upgrade> upgrades = new ArrayList<Upgrade>();
    protected SizedSprite       sprite = (SizedSprite) AssetManager.getModel("pixel");
    /**
     * Seconds left before update calls tryDestroy.
     */
    protected float lifetime = 0.75f;
    /**
     * Gates only scene hits; actor and trap contacts are still recorded after stopCollisions.
     */
    private boolean collisionsEnabled = true;
    protected float damage;
    private boolean pending = false;
    private AccessibleArrayList actorHits = new AccessibleArrayList();
    private AccessibleArrayList sceneHits = new AccessibleArrayList();
    private AccessibleArrayList trapHits = new AccessibleArrayList(); 
    /**
     * 1 plus the sum of upgrade cooldowns, recomputed each update; it is 0 before the first
     * update.
     */
    protected float sizeFactor;
    protected float baseSize = 8;

    @Override
    public final void onCollision(CollidableBody obj)
    {
        if (obj instanceof BaseScene && collisionsEnabled)
        {
            sceneHits.add((BaseScene) obj);
        }
        else if (obj instanceof BaseActor)
        {
            actorHits.add((BaseActor) obj);
        }
        else if (obj instanceof OrbitingTrap)
        {
            trapHits.add((OrbitingTrap) obj);
        }
    }
    
    @Override
    public void launch(Weapon weapon)
    {
        this.weapon = weapon;
        // The velocity angle is stored in degrees for the rotate call in render.
        angle = this.getVelocity().angle()*(180/(float) Math.PI);
    }
    
    @Override
    public final void addUpgrade(Upgrade upgrade)
    {
        // A Stackable upgrade whose class is already present stacks onto the existing one instead
        // of being added. setOwner runs only for upgrades that are added.
        if (upgrade instanceof Stackable)
        {
          // Matches with prev's class isInstance, so an upgrade that is a subclass of an existing
          // upgrade's class also stacks onto it.
          for (int i = 0; i < upgrades.size(); i++)
          {
              Upgrade prev;
              if ((prev = upgrades.get(i)).getClass().isInstance(upgrade))
              {
                    ((Stackable) prev).stack();
                    return;
              }
          }
        }
          
        upgrades.add(upgrade);
        upgrade.setOwner(this);
    }
    

    @Override
    public void update(float dt)
    {
        lifetime -= dt;
        if (lifetime <= 0)
        {
            tryDestroy();
        }

        // Recomputed from scratch each update, so removed or changed upgrades take effect at once.
        sizeFactor = 1;
        for (int i = 0; i < upgrades.size(); i++)
        {
            Upgrade upgrade   = upgrades.get(i);
            sizeFactor  += upgrade.getCooldown();
        }
        updateSize();
        boolean emitParticles = false;
        // Any scene hit destroys the projectile, and every upgrade receives bindWorld.
        for (int i = 0; i < sceneHits.size(); i++)
        {
            BaseScene scene = (BaseScene) sceneHits.get(i);
            tryDestroy();
            emitParticles = true;
            for (int j = 0; j < upgrades.size(); j++)
            {
                upgrades.get(j).bindWorld(scene);
            }
            
        }
        // The lists are cleared after processing, so each recorded contact is handled in only one
        // update.
        sceneHits.clear();
        for (int i = 0; i <  actorHits.size(); i++)
        {
            boolean hitActor;

            BaseActor actor =             (BaseActor) actorHits.get(i);
            // canHit excludes the weapon's owner; onHit still runs for the owner with false.
            if (hitActor = canHit(actor) )
            {
                actor.takeHit(weapon.getOwner(), this, damage);
                // tryDestroy does not end the loop, so every hittable actor recorded in the same
                // update takes damage.
                tryDestroy();
                emitParticles = true;
            }
            for (int j = 0; j < this.upgrades.size(); j++)
            {
                (this.upgrades.get(j)).onHit(actor, hitActor);
            }
        }
        actorHits.clear();
        for (int i = 0; i < trapHits.size(); i++)
        {
        }
        trapHits.clear();

        // One burst per update, however many hits there were.
        if (emitParticles)
        {
            getStage().addEntity(ParticleEffect.createBurst(
                        getPosition(), getVelocity(), 0.1f, 0.2f));
        }
        for (int i = 0; i < upgrades.size(); i++)
        {
            Upgrade upgrade = upgrades.get(i);
            upgrade.update (dt);
        }
        // Runs after hits and upgrades are resolved.
        super.update(dt);
    }

    protected void updateSize()
    {
        // Scales the sprite's longer side to baseSize * sizeFactor and keeps its aspect: a 4x2
        // sprite with baseSize 8 and sizeFactor 1 gives an 8x4 mask.
        int max = Math.max(sprite.getWidth(), sprite.getHeight());
        hitShape.setSize(sprite.getWidth()*sizeFactor*baseSize/max,
                sprite.getHeight()*sizeFactor*baseSize/max); 
        hitShape.setPosition(getPosition().getX(), getPosition().getY());
    }

    protected boolean canHit(BaseActor actor)
    {
    	        // weapon must be set through setWeapon or launch before any hit is handled.
    	        if (!(weapon).getOwner().equals(actor))
                {
                    return true;
                }
    	            return false;
    }
    
    private float angle = 0;
    
    @Override
    public final CollisionMask getCollisionMask()
    {
        return hitShape ;
    }
    
    @Override
    public void render(RenderState g)
    {
        g.push();
        g.translateBy (getPosition());
        g.rotate(angle, 0, 0, 1);
        g.uniformScale(sizeFactor*baseSize);
        // Shifting by half the sprite size centres it on the position, and z -1 sets its depth.
        g.translate(-0.5f*sprite.getWidth(), -0.5f*sprite.getHeight(), -1);
        sprite.render(g);
        g.pop();
        super.render(g);
    }
    
    public final float getAngle() { return angle; }
    
    public final void setAngle(float angle)
    {
        this.angle = angle;
    }
    @Override
    public final void   setDamage(float damage) { this.damage = damage; }
    @Override
    public final float getDamage() { return damage; }

    /**
     * config.first must be a SizedSprite and config.second a Float, or the casts throw.
     */
    public final void applyConfig(Pair config)
    {
        sprite   = (SizedSprite) config.first;
        baseSize = (Float      ) config.second;
    }
    
    
    @Override
    public final void setWeapon(Weapon weapon)
    {
        this.weapon = weapon;
    }
    
    public final Weapon getWeapon()
    {
        return  weapon;
    }
    
    @Override
    public final List getUpgrades()
    {
        return      upgrades;
    }

    public final SizedSprite getSprite() { return sprite; }
    public final float getLifetime() { return lifetime; }
    public final void setLifetime(float lifetime)
    {
        this.lifetime = lifetime;
    }
    public final void stopCollisions() { collisionsEnabled = false; }

    @Override public final boolean isCollidable() { return false; }
    
    /**
     * Returns 0 until the first update sets sizeFactor.
     */
    public final float getSize() { return baseSize * sizeFactor; }
}
