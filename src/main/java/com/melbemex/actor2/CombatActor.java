package com.melbemex.actor2;

import com.melbemex.actor.BaseActor;
import com.melbemex.actor.Player;
import com.melbemex.actor.Species;
import com.melbemex.effects.Burst;
import com.melbemex.shots.Weapon;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.game.engine.GameScene;
import com.game.engine.Kinematic;
import com.a.collision.CollidableBody;
import com.calsario.AchievementRegistry;
import com.calsario.ProgressToken;
import com.a.a.vector.AccessibleArrayList;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;

/**Creatures in the level that are destructible and have a target or aim
 * weapons.
 */
public class CombatActor 
	extends BaseActor
	implements Targeted, Animatable  {
	
	private Body body;
	private Mover mover;
	private TargetProvider targetProvider;
	private Steering steering;
	private Weapon weapon;
	private AccessibleArrayList deathListeners = new AccessibleArrayList();
	private AccessibleArrayList hittableParts = new AccessibleArrayList();
	private Effect effect;
	private boolean flashing = false;
	
	/** Convenience method. */
	public final Body getBody() { return body; }
	
	/** The speed handed to the constructor, which BaseActor keeps as its speed. */
	public final float getSpeed() { return speed; }
	
	/**@param position position in the level.
	 * @param mover implementation of mover.
	 * @param targetProvider implementation of target provider to use.
	 * @param hittables extra parts of this actor.
	 * @param deathListeners notified when this actor dies.
	 */
	protected CombatActor(Vector3 position, int health, Species species, 
			float speed, Body body, Mover mover, TargetProvider targetProvider,
			Steering steering, Weapon weapon,
			Hittable[] hittables,
			DeathListener[] deathListeners, Effect effect) {		
		// The size handed to the base class is the body size times its scale, cut to an
		// int. A width of 40 with scale x 0.5 gives 20. The body is read here before any field is
		// set, so it must not be null.
		super(
				position, health, species, speed,
				(int)(body.getWidth()*body.getScale().x), 
				(int)(body.getHeight()*body.getScale().y));
		this.body = body;
		this.mover = mover;
		this.targetProvider = targetProvider;
		this.steering = steering;
		this.effect = effect;
		this.weapon = weapon;
		this.deathListeners.appendAll(deathListeners);
		this.hittableParts.appendAll(hittables);
		// Every part gets this actor attached in the constructor, before any update or render
		// reaches it.
		this.body.attach(this);		
		this.mover.attach(this);	
		this.steering.attach(this);
		this.targetProvider.attach(this);
		this.effect.attach(this);
		for (Object hittable: hittableParts) {
		}		
		this.weapon.setOwner(this);		
		addDeathListener(new Burst());
	}
	
	@Override
	public final void onCollision(CollidableBody other) {		
		// The mover reacts to the collision before the base class handles it.
		mover.onCollision(other);
		super.onCollision(other);
	}
	
	@Override
	public final void render(RenderState renderState) {		
		renderState.push();
		// The body is drawn with blend alpha 1 while flashing, then alpha is set back to 0 so
		// later draws are not tinted.
		if (flashing) DisplayManager.materialColorShader.setVec4(
				"blendColor", 
				1.0f, 1.0f, 1.0f, 1.0f);
		body.render(renderState, -3.0f);
		if (flashing) DisplayManager.materialColorShader.setVec4(
				"blendColor", 
				1.0f, 1.0f, 1.0f, 0.0f);
		// Cleared on every render, so one hit flashes the body for a single rendered frame.
		flashing = false;	
		weapon.render(renderState);
		for (int i = 0; i < components.size(); i++) {
			((com.melbemex.effect.Effect) components.get(i)).render(renderState);
		}		
		renderState.pop();
		super.render(renderState);
	}
	
	public final Effect getEffect() { return effect; }
	public final AccessibleArrayList getDeathListeners() { 
		return deathListeners;
	}
	@Override
	public final BaseActor getTarget() { 
		return targetProvider.getTarget();
	}
	public final void addDeathListener(DeathListener listener) {	
		deathListeners.add(listener);
	}

	/** Applies a hit and notifies the death listeners when the hit kills
	 * this actor. */
	@Override
	public final void takeHit(BaseActor hitter, Kinematic shot, float damage) {
		// Health is sampled before the hit so death listeners fire only when health goes from
		// positive to zero or below. Further hits on a dead actor do not notify again.
		boolean active = health > 0;
		super.takeHit(hitter, shot, damage);
		if (active && health <= 0) {
			for (Object listener: deathListeners) ((DeathListener) listener).onDeath(this);
			if (hitter instanceof Player) {
				// A killing hit by the player adds 72 here and 24 below, 96 in all.
				AchievementRegistry.increment(ProgressToken.killedEnemies);
				((GameScene)stage).addShake(72.0f);
			}
		}
		if (hitter instanceof Player) {
			((GameScene)stage).addShake(24.0f);
		}
		flashing = true;
		// The hitter must not be null, since its species is always read.
		hitter.getSpecies().adjustFitness(damage);
		body.reset();
	}

	private float heading = 0.0f;	
	
	@Override
	public final void setHeading(float angle) {
		this.heading = angle;
		// The heading is stored so update can aim the weapon with it.
		setRotation(this.heading);
	}
	
	public final void updateParts(float timeScaled) {
		mover.update(timeScaled);
		steering.update(timeScaled);		
		body.update(timeScaled);
	}
	
	private Vector3 scratch = new Vector3();
	/** Updates the parts, applies drag and lets the weapon aim and update.
	 */
	@Override
	public final void update(float timeStep) {
		// Parts and weapon get the scaled time, while the base class gets the raw time step.
		float timeScaled = timeScale*timeStep;
		updateParts(timeScaled);				
		// Drag adds -0.3 times the current velocity on every update, whatever the time step. A
		// velocity of (10, 0) becomes (7, 0). The scratch vector avoids an allocation per update.
		addVelocity(scratch.setFrom(getVelocity()).scale(-0.3f));
		// The weapon is aimed only while steering reports a target, but it is updated every step.
		if (this.steering.hasTarget()) this.weapon.aim(heading);
		this.weapon.update(timeScaled);		
		for (Object hittable: hittableParts) {
		}
		super.update(timeStep);
	}
	
	/**Animates the body with the last hit.
	 */
	@Override
	protected final void onDeath() {
		// The body draws its death effect at the last hit.
		body.draw(lastHit);	
	}
	
	/** Convenience method. */
	@Override
	public final Weapon getWeapon() { return weapon; }
	
	/** Synchronized. */
	@Override
	public final synchronized void setVelocity(Vector2 value) {
		super.setVelocity(value);
		// The rotation is the velocity's angle times 57.295776, which is 180/pi.
		setRotation(value.angle()*57.295776f);
	}

	@Override
	public final void dispose() {
		// The base actor is disposed before the body.
		super.dispose();
		body.dispose();
	}
	
}
