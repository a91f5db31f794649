/*
 * Player-controlled actor built on BaseActor. The constructor draws a 12 by 12 sprite coloured by
 * the player species and randomly picks one of two weapons. Each update reads movement and aim
 * input, applies acceleration and drag, sets facing and rotation, and runs the weapon, shaking the
 * scene when it fires. It then runs the base update and recomputes the smoothed draw position that
 * focusCamera uses. takeHit spends shield before health and grants one second of invulnerability,
 * during which render makes the sprite blink. A stack of PlayerState objects gets onBegin and
 * onEnd calls through pushState and popStateUntil.
 */
package com.melbemex.actor;

import com.melbemex.level.PlayerState;
import com.melbemex.level.ShapeGenerator;
import com.melbemex.actor2.Animatable;
import com.melbemex.effect.Effect;
import com.melbemex.entity.pickup.WeaponPickupEntity;
import com.melbemex.shots.AlternatingWeapon;
import com.melbemex.shots.SpreadWeapon;
import com.melbemex.shots.Weapon;
import com.game.engine.Renderable;
import com.melbemex.implementation.controls.KeyAction;
import com.melbemex.implementation.render.OwnedBuffer;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.implementation.resources.SpriteType;
import com.game.engine.GameScene;
import com.game.engine.Kinematic;
import com.game.engine.Stage;
import com.a.collision.CollisionMask;
import com.a.collision.RectCollisionMask;
import com.cyrilor.InputListener;
import com.cyrilor.InputManager;
import com.calsario.AchievementRegistry;
import com.calsario.ProgressToken;
import com.a.a.util.MathUtil;
import com.a.a.vector.FloatVolume;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;

public class Player extends BaseActor implements InputListener, Animatable {
    private GameScene              world;
    private Renderable        sprite;
    private FloatVolume        texture;
    /**
     * Accumulated as a float; getScore truncates it to an int.
     */
    private float               score = 0;
    protected Weapon            weapon;
    private Stack                 stateStack = new Stack();
    /**
     * Fraction of the velocity removed each update; it also feeds the acceleration formula and the
     * turning threshold in update.
     */
    private float                 drag = 0.3f;

    // normalized facing direction
    Vector3                       facing = new Vector3();
    
    // smoothed draw position
    private Vector3                 drawPosition = new Vector3();
    /**
     * Same object as drawPosition, so it always shows the latest smoothing.
     */
    protected Vector2 drawOffset = drawPosition;

    // Inputs
    private Vector3 aimInput = new Vector3();
    /**
     * Also reused as scratch for the drag step in update.
     */
    private Vector3 moveInput = new Vector3();

    // Smoothing
    private Vector3 smoothTarget = new Vector3();
    private Vector3 smoothVelocity = new Vector3();
    private Vector3 smoothPosition = new Vector3();
    
    /**
     * Derived from speed and drag; recomputed by updateAcceleration whenever speed changes or a
     * component is added.
     */
    float                        acceleration;
    /**
     * Absorbs damage before health does and is counted in getHealth.
     */
    private float               shield = 0;
    private ArrayList           modifiers = new ArrayList();
    
    
    public Player(Vector2 pos) {
        // 5 health, speed 240 and a 44 by 44 collision box.
        super(pos, 5, ShapeGenerator.getCurrentGame().getPlayerSpecies(), 240, 44, 44);
        // Needed here because speed was only just set by the superclass constructor.
        updateAcceleration();
        // Replaces the mask made by BaseActor with a RectCollisionMask built from it.
        collisionMask = new RectCollisionMask(collisionMask);
        depth = 12;

        Species species = ShapeGenerator.getCurrentGame().getPlayerSpecies();
        // 12 by 12 cells; render shifts by -6 scaled units to centre an image of this size.
        ShapeGenerator sprite = new ShapeGenerator(12, 12, 0.3f, 0.2f, 0.5f);
        sprite.setColors(species);
        sprite.generate();
        texture = sprite.toTexture();
        this.sprite = AssetManager.createModel(texture, SpriteType.SPRITE);


        // create weapon
        setWeapon(MathUtil.nextBoolean() ? new AlternatingWeapon() : new SpreadWeapon(2));
    }
    
    /**
     * For drag 0.3 this is 0.3 * speed / 0.7, so speed 240 gives about 102.86. If each addVelocity
     * changes getVelocity at once, holding full input settles where (v + a) * 0.7 = v, which gives
     * v = 240, so speed acts as the top speed.
     */
    private void updateAcceleration() {
        // find the acceleration given the drag and current speed
        acceleration = (speed - (1 - drag) * speed) / (1 - drag);
    }

    public final void addScore(float delta) {
        score += delta;
    }
    
    public final void pushState(PlayerState state) {
        // A null state is ignored.
        if (state == null) return;
        // onBegin runs before the push, so the state is not yet on the stack during its own
        // onBegin.
        state.onBegin(this);
        stateStack.push(state);
    }
    
    @Override
    public void attachTo(Stage s) {
        // Unregisters from the old stage's input handler first, so the player doesn't receive
        // input from two stages.
        if (stage != null)
            stage.getInputHandler().removeListener(this);
        super.attachTo(s);
        // The cast requires the new stage to be a GameScene.
        world = (GameScene)s;
        stage.getInputHandler().addValueListeners(this, KeyAction.ESCAPE, KeyAction.ACTION);
        
        // Components are reset on each attach.
        for (Effect c : (Iterable<Effect>) components)
            c.reset();
    }

    @Override
    public final void addComponent(Effect component) {
        super.addComponent(component);
        // Keeps acceleration in step after a component is added.
        updateAcceleration();
    }

    @Override
    public final void onDeath() {
        stage.getInputHandler().scheduleRemoval(this);
        // The sprite must be an OwnedBuffer for this cast; its image is burst into particles at
        // the player's position.
        getStage().getParticleSystem().emitFromImage(((OwnedBuffer)sprite).getResource(), getPosition(), Vector3.ZERO, getVelocity().angle(), 3);
        // The task is a timer that later pushes the crash screen.
        stage.addEntity(new DeathSpawnTask(this, 1.5f));
        AchievementRegistry.increment(ProgressToken.numberOfDeaths);
        AchievementRegistry.increment(ProgressToken.currentNumberOfDraths);
    }

    @Override
    public void render(RenderState state) {
        state.push();
        state.translate(getPosition().getX(), getPosition().getY(), -14);
        state.rotate(getRotation(), 0, 0, 1);
        state.uniformScale(4);
        
        // With scale 4 and the factor width/48, the 12-cell sprite spans exactly width units: for
        // width 44, 12 * 4 * 44/48 = 44, and the -6 shift centres it on the position.
        state.translate(-6 * (width/48), -6 * (height/48), -1);

        // blink while invulnerable
        final float t = invulnerableTime % (1.0f / 3);
        // Alpha is |t - 1/6| / (1/6) over a 1/3 s cycle: 1 at t = 0 and 0 at t = 1/6. With
        // invulnerableTime 0.5, t is about 0.167, so the sprite is nearly invisible; once the time
        // is negative, alpha stays at 1.
        state.setColorComponents(1, 1, 1, this.invulnerableTime < 0 ? 1 : Math.abs(t - 1.0f/6) / (1.0f/6));
        state.scale(width / 48, height / 48, 1);
        sprite.render(state);
        state.pop();
        
        // Drawn after pop, so the weapon and components are not under the sprite's rotation and
        // scale.
        weapon.render(state);
        for (int i = 0; i < components.size(); ++i)
            ((Effect)components.get(i)).render(state);
        super.render(state);
    }
    
    public final int getScore() {
        return (int) score;
    }

    public final Vector3 getFacing() {
        return facing;
    }
    
    public final boolean popStateUntil(Class stateClass) {
        // find the desired state
        PlayerState found = null;
        boolean exists = false;
        for (Iterator i = stateStack.iterator(); i.hasNext();) {
            PlayerState s = (PlayerState) i.next();
            if (stateClass.isInstance(s)) {
                found = s;
                exists = true;
                break;
            }
        }
        // With no match, the stack is left untouched.
        if (!exists) return false;
        
        // pop until the state is found
        Stack buf = new Stack();
        // Every state from the top down to and including the match gets onEnd. For [A, B, C]
        // bottom to top and A's class, C, B and A end, then B and C are pushed back in that order
        // and receive onBegin again.
        while (!stateStack.isEmpty()) {
            PlayerState s = (PlayerState)stateStack.pop();
            s.onEnd(this);
            
            if (s == found) break;
            
            buf.push(s);
        }
        
        // put the other popped states back on the stack
        while (!buf.isEmpty())
            pushState((PlayerState)buf.pop());
    
        return true;
    }
    
    /**
     * render draws the sprite at width/48, so the visible size follows the same factor as the
     * mask.
     */
    public final void rescale(float factor) {
        width *= factor;
        height *= factor;
        ((RectCollisionMask)collisionMask).setSizeVector(new Vector3(collisionMask.getWidth() * factor, collisionMask.getHeight() * factor));
    }


    public final void setSpeed(float speed) {
        this.speed = speed;
        // Keeps acceleration consistent with the new speed.
        updateAcceleration();
    }
    
    public final float getSpeed() {
        return speed;
    }

    @Override
    public void update(float delta) {
        // Read movement input
        float up = InputManager.getValue(KeyAction.UP);
        float down = InputManager.getValue(KeyAction.DOWN);
        float left = InputManager.getValue(KeyAction.LEFT);
        float right = InputManager.getValue(KeyAction.RIGHT);

        // Y grows downward, so this is down minus up.
        moveInput.setXY(right - left, down - up);
        // Dead zone: a length below 0.3 counts as no input.
        if (moveInput.length() < 0.3f) {
            moveInput.setZero();
        }

        // Input is capped at length 1 and scaled by acceleration.
        addVelocity(moveInput.truncate(1).scale(acceleration));
        // moveInput is reused as scratch here, so it must be consumed on the line above first.
        // This subtracts drag times the current velocity.
        addVelocity(moveInput.setFrom(getVelocity()).scale(-drag));

        // Read aim input
        Vector3 aim;
        boolean aiming;
        {
            float left1 = InputManager.getValue(KeyAction.LEFT1);
            float right1 = InputManager.getValue(KeyAction.RIGHT1);
            float down1 = InputManager.getValue(KeyAction.DOWN1);
            float up1 = InputManager.getValue(KeyAction.UP1);

            aimInput.setXY(right1 - left1, down1 - up1);
            if (aimInput.length() < 0.3f) {
                aimInput.setXY(0, 0);
                aim = null;
            } else {
                aim = aimInput;
            }

            aiming = aim != null && !aim.isZero();
        }

        // Aim if aim input is provided, else face the direction of movement
        if (aiming) {
            facing.setFrom(aim).normalize();
        } else if (getVelocity().lengthSquared() > acceleration * (1.0f - drag) + 0.1f) {
            facing.setFrom(getVelocity()).normalize();
        }

        // Save heading in degrees
        setRotation((float)(Math.atan2(facing.y, facing.x) * 57.2957763671875));

        if (aiming) {
            // The aim angle is converted to degrees the same way.
            weapon.aim(57.295776f * aim.angle());
        }

        weapon.update(delta);
        // Each shot adds a shake of 10 to the scene.
        if (weapon.consumeFiredFlag())
            world.addShake(10);

        // Movement and facing are set before the base update, and smoothing runs after it so that
        // it sees the new position.
        super.update(delta);
        updateSmoothing(delta);
    }

    @Override
    public final void onKey(KeyAction action, float powerLevel) {}
    
    @Override
    public final void onMouseButton() {
    }

    /**
     * Each vector moves toward its source by delta times a per-second rate (10, 1.5 and 2). The
     * draw position is the smoothed position plus 0.3 times the smoothed velocity plus 48 times
     * the smoothed facing, so the view leads up to 48 units ahead of where the player faces.
     */
    private void updateSmoothing(float delta) {
        // The draw position follows the player's position, offset by the
        // smoothed velocity and the smoothed facing direction.

        // compute target value; after death the camera still follows, without the scene's shake
        if (stage != null) ((GameScene)stage).applyShake(smoothTarget, delta);

        // Move smooth position towards real position
        smoothPosition.scale(1.0f - delta * 10.0f).addScaled(getPosition(), delta * 10.0f);

        // Move target velocity towards actual velocity
        smoothTarget.scale(1.0f - delta * 1.5f).addScaled(getVelocity(), delta * 1.5f);

        smoothVelocity.scale(1.0f - delta * 2.0f).addScaled(facing, delta * 2.0f);

        // Set final position
        drawPosition.setZero().addScaled(smoothPosition, 1).addScaled(smoothTarget, 0.3f).addScaled(smoothVelocity, 48);
    }

    public final void focusCamera(RenderState state)
    {
        // Past this squared distance an extra 0.005 s smoothing step runs, e.g. an offset of (600,
        // 600) gives exactly 720000.
        if (getPosition().distanceSquared(drawPosition) > 720000.0f) {
            updateSmoothing(0.005f);
        }
            
        state.setTranslation(drawPosition);
        // Light 1 sits at the true position, not the smoothed one.
        state.setLightPosition(1, getPosition());
    }
    
    @Override
    public final void takeHit(BaseActor attacker, Kinematic collider, float amt) {
        // While invulnerable the whole hit is dropped, including the lastHit update.
        if (invulnerableTime > 0) return;
        
        if (shield > 0) {
            // Shield 2 hit for 3 leaves shield 0 and passes 1 to health; shield 3 hit for 2 leaves
            // shield 1 and health untouched.
            if (shield >= amt) {
                shield -= amt;
            } else {
                amt -= shield;
                shield = 0;
                super.takeHit(attacker, collider, amt);
            }
        } else {
            super.takeHit(attacker, collider, amt);
        }
        

        // Set even when the shield absorbed everything, so any accepted hit grants one second of
        // invulnerability.
        invulnerableTime = 1;
        this.lastHit = collider;
    }
    
    @Override
    public final Weapon getWeapon() {
        return weapon;
    }
    
    public final void setWeapon(Weapon newWeapon) {
        this.weapon = newWeapon;
        weapon.setOwner(this);
    }

    @Override
    public final float getHealth() {
        // Callers see health plus shield, while getMaxHealth leaves the shield out.
        return super.getHealth() + shield;
    }

    @Override
    public final float getMaxHealth() {
        return maxHealth;
    }
    
    public final void setMaxHealth(float h) {
        // Current health is not clamped to the new maximum.
        this.maxHealth = h;
    }
    
    public final List getModifiers() {
        return modifiers;
    }
    
    public final void addModifier(WeaponPickupEntity g) {
        modifiers.add(g);
    }

    public final FloatVolume getTexture() {
        return texture;
    }

    @Override
    public final CollisionMask getCollisionMask() {
        return (RectCollisionMask) collisionMask;
    }

    @Override
    public void setHeading(float angle) {
    }
    
}
