/*
 * Abstract base for actors in a level: it holds health, speed, a species, a rectangular collision
 * mask centred on the spawn position, and a list of Effect components. Each update runs and prunes
 * the components, counts down invulnerability, calls tryDestroy and onDeath while health is at or
 * below zero, and pushes the actor away from any overlapping actor. Only after that does it pass
 * the engine update a delta scaled by timeScale, so components and the invulnerability countdown
 * run on unscaled time. Subclasses hook in through onDeath, takeHit and addComponent.
 */
package com.melbemex.actor;

import com.melbemex.level.ShapeGenerator;
import com.melbemex.effect.Effect;
import com.melbemex.effect.Stackable;
import com.melbemex.implementation.render.DisplayManager;
import com.game.engine.ContainerBody;
import com.game.engine.Kinematic;
import com.a.collision.CollidableBody;
import com.a.collision.CollisionMask;
import com.a.collision.RectCollisionMask;
import com.a.a.util.Obstacle;
import com.a.a.util.ShadowCaster;
import com.a.a.util.Passable;
import com.a.a.util.Supplier;
import com.a.a.vector.AccessibleArrayList;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;

import java.util.ArrayList;

/**
 * The base class for all actors in the level.
 */
public abstract class BaseActor extends ContainerBody implements ShadowCaster {
    /**
     * Set once in the constructor; getSpecies hands out this same reference.
     */
    private Species species;
    /**
     * Built by the protected constructor as a width-by-height rectangle; subclasses may replace
     * it.
     */
    protected CollisionMask collisionMask;
    
    protected float speed;
    protected float health, maxHealth;
    private boolean dead = false;
    /**
     * Lowered by delta on each update with no floor, so it goes negative; Player treats values
     * above zero as invulnerable.
     */
    protected float invulnerableTime = 0;

    /**
     * Effects attached to this actor; updated every frame.
     */
    public AccessibleArrayList components;
    /**
     * Holds only non-null Suppliers, since addListener skips null.
     */
    public ArrayList listeners;
    public float width, height;

    private float rotation = 0;
    /**
     * Multiplies only the delta passed to the superclass update; components and invulnerableTime
     * see the raw delta.
     */
    protected float timeScale = 1.0f;
    protected boolean frozen = false;
    protected Kinematic lastHit = null;

    // reused for the push-apart force between overlapping actors
    private Vector3 scratchVector = new Vector3();

    
    private BaseActor(Vector2 pos, float maxHealth,
                                Species actorSpecies, float speed) {
        super(pos);
        components = new AccessibleArrayList();
        listeners = new ArrayList();
        this.maxHealth = maxHealth;
        health = maxHealth;
        species = actorSpecies;
        this.speed = speed;

        depth = 8;
        setShader(DisplayManager.materialColorShader);
        depth = 8;
    }

    /**
     * The mask's corner is placed half a size up and left of the position, so the mask is centred
     * on the actor: position (100, 100) with a 44 by 44 box puts the corner at (78, 78).
     */
    protected BaseActor(Vector2 pos, float maxHealth,
                                Species actorSpecies, float speed, int width, int height) {
        this(pos, maxHealth, actorSpecies, speed);
        
        this.width = width; this.height = height;
        collisionMask = new RectCollisionMask(width, height);
        collisionMask.setPosition(getPosition().getX() - width / 2.0f, getPosition().getY() - height/2.0f);
    }
    
    /**
     * Adds the given component to this actor.
     * @param component the component to add
     */
    public void addComponent(Effect component) {
        // A null component is ignored.
        if (component != null) {
            // if the component is stackable and we have a duplicate, stack them
            if (component instanceof Stackable) {
                for (int i = 0; i < components.size(); ++i) {
                    Effect current = (Effect)components.get(i);
                    // True when the new component is of the same class as an existing one, or a
                    // subclass of it; the first such match is stacked, and the new instance is
                    // dropped without being attached.
                    if (current.getClass().isInstance(component)) {
                        ((Stackable)current).stack();
                        return;
                    }
                }
            }

            // add the component (either it isn't stackable or we don't have one
            // of them yet)
            components.add(component);
            // Attach runs after the add, so the component is already in the list when it sees its
            // owner.
            component.attach(this);
        }
    }

    public final void addListener(Supplier listener) {
        if (listener != null)
            listeners.add(listener);
    }
    
    
    public final void heal(float amount) {
        // Health 4 of 5 healed by 3 gives 5; a negative amount can lower health but never below 0.
        health = ShapeGenerator.clamp(health + amount, 0, maxHealth);
    }
    
    public final Species getSpecies() {
        return species;
    }

    @Override
    public CollisionMask getCollisionMask() {
        return collisionMask;
    }
    
    public float getHealth() {
        return health;
    }

    public final float getAcceleration() {
        // Equals 0.3 * speed / 0.7; speed 240 gives about 102.86. A negative speed gives 0.
        return Math.max(0, (speed - 0.7f * speed) / 0.7f);
    }
    
    public final void addSpeed(float amount) {
        this.speed += amount;
    }

    public final float getRotation() {
        return rotation;
    }

    public final void setRotation(float r) {
        rotation = r;
    }
    
    public void takeHit(BaseActor attacker, Kinematic collider, float amt) {
        synchronized (components) {
            for (int i = 0; i < components.size(); ++i) {
                components.get(i);
            }
        }
        
        // Not clamped, so health can go below zero; death is handled by the next update, not here.
        health -= amt;
        ShapeGenerator.getCurrentGame().addDamageTaken(amt);
        lastHit = collider;
    }

    @Override
    public void update(float delta) {
        // The whole component pass and the death check run under the list's lock, the same lock
        // takeHit takes.
        synchronized(components) {
            // update components, dropping finished ones
            for (int i = 0; i < components.size(); ++i) {
                Effect component = (Effect) components.get(i);
                if (component == null || component.isFinished()) {
                    // Decrementing i re-checks the element that shifted into this slot, so no
                    // component is skipped after a removal.
                    components.remove(i--);
                } else {
                    component.update(delta);
                }
            }

            invulnerableTime -= delta;
            
            // handle death
            if (health <= 0) {
                // tryDestroy runs before onDeath, and both run on any update where health is at or
                // below zero.
                tryDestroy();
                onDeath();

                for (int i = 0; i < components.size(); ++i) {
                    components.get(i);
                }
            }
        }
        
        // push away from overlapping actors
        for (int i = 0; i < collisions.size(); ++i) {
            CollidableBody other = (CollidableBody)collisions.get(i);
            if (other instanceof BaseActor) {
                // Each overlapping actor adds a fixed 48-unit push pointing from its position to
                // this one, whatever the depth of the overlap.
                scratchVector.setXY(getPosition().getX() - other.getPosition().getX(), getPosition().getY() - other.getPosition().getY()).normalize().scale(48.0f);
                addVelocity(scratchVector);
            }
        }
        // Runs after the push-apart, so that velocity is already added when the engine update
        // runs.
        super.update(delta * this.timeScale);
    }

    @Override
    public boolean isCollidable() {
        return true;
    }
    

    @Override
    public final boolean collidesWith(CollidableBody other) {
        // Actors collide with other actors and with Obstacle or Passable bodies.
        return other instanceof BaseActor || other instanceof Obstacle || other instanceof Passable;
    }
    
    /**
     * Called when the actor's health drops to zero.
     */
    protected void onDeath() {}

    public final float getTimeScale() {
        return this.timeScale;
    }
    
    public final void setTimeScale(float timeScale) {
        this.timeScale = timeScale;
    }
    
    public float getMaxHealth() {
        return maxHealth;
    }

    public final Kinematic getLastHit() {
        return lastHit;
    }
}
