/*
 * Shows an actor as a ParticleEmitter swarm whose particle count follows the owner's health.
 * attach records the starting health. Each reset compares the current health with that starting
 * value and removes the matching number of particles. Each removed particle is drawn once through
 * the owner's Effect at its own position and angle. update advances the emitter, and render draws
 * the remaining swarm at the owner's position.
 */
package com.melbemex.sprites;

import com.game.engine.Kinematic;
import com.game.engine.Stage;
import com.game.engine.particles.OrbitingParticle;
import com.game.engine.particles.ParticleEmitter;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;
import com.melbemex.actor2.Body;
import com.melbemex.actor2.CombatActor;
import com.melbemex.actor2.Effect;
import com.melbemex.actor.effect.MultiEffect;
import com.melbemex.implementation.render.OwnedBuffer;
import com.melbemex.implementation.graphics.shader.RenderState;

public final class SwarmSprite implements Body {
   private ParticleEmitter swarm;
   private Vector3 scale;
   private CombatActor owner;
   private final Vector3 tmp = new Vector3();
   /**
    * Expected particle count as a float. It starts at count and is lowered by reset in proportion
    * to health.
    */
   private float fraction;
   /**
    * Health at attach time. reset divides by it, so it must be non-zero.
    */
   private float baseHealth;
   private int count;
   private int width;
   private int height;

   public SwarmSprite(OwnedBuffer sprite, float factor, int count, int size) {
      this(factor, count, size);
      // Runs after the private constructor, so the emitter gets the width and height already set
      // to size.
      this.swarm = new ParticleEmitter(this.width, this.height, count, factor, sprite);
   }

   private SwarmSprite(float factor, int count, int size) {
      this.width = size;
      this.height = size;
      this.scale = new Vector3(factor, factor, factor);
      this.fraction = count;
      this.count = count;
   }

   @Override
   public final void dispose() {
      this.swarm.dispose();
   }

   @Override
   public final void attach(CombatActor actor) {
      this.owner = actor;
      this.baseHealth = actor.getHealth();
   }

   /**
    * Left empty; the swarm is drawn in render instead.
    */
   @Override
   public final void draw(Kinematic context) {
   }

   @Override
   public final int getHeight() {
      return this.height;
   }

   @Override
   public final Vector3 getScale() {
      return this.scale;
   }

   @Override
   public final int getWidth() {
      return this.width;
   }

   @Override
   public final void reset() {
      float previous = this.fraction;
      // For example, count 10, base health 100 and health 45 give 4.5. A living owner never drops
      // below 1. A dead owner is set to 0 just below, so its last particle is also removed.
      this.fraction = Math.max(1.0F, this.count * this.owner.getHealth() / this.baseHealth);
      if (this.owner.getHealth() == 0.0F) {
         this.fraction = 0.0F;
      }

      // Particles lost as health drops are released and drawn once through the owner's effect
      int removed = (int)(Math.floor(previous) - Math.floor(this.fraction));

      OrbitingParticle[] particles;
      int length = (particles = this.swarm.takeEntities(removed)).length;
      Effect effect = this.owner.getEffect();

      for(int i = 0; i < length; ++i) {
         OrbitingParticle particle = particles[i];
         float scaleFactor = this.scale.x;
         effect.setSource(particle.sprite);
         effect.setScaleFactor(scaleFactor);
         // The particle's local x and y are scaled by the emitter's scale and then added to the
         // owner's position.
         this.tmp.setFrom(this.owner.getPosition()).addXY(particle.x * this.swarm.getScale().x, particle.y * this.swarm.getScale().y);
         effect.setOffset(this.tmp);
         // Converts the particle angle from radians to degrees before passing it to the effect.
         float angle = particle.angle * 57.295776F;
         effect.setAngle(angle);
         effect.render(null);
      }

   }

   @Override
   public final void setModel(Stage stage, Kinematic context) {
      MultiEffect effect;
      (effect = new MultiEffect(stage)).attach(this.owner);
      // setModel hands every particle still in the emitter to a new MultiEffect.
      effect.setSprites(this.swarm.getEntities());
      float scaleFactor = this.scale.x;
      effect.setScaleFactor(scaleFactor);
      Vector2 position = this.owner.getPosition();
      effect.setOffset(position);
      float rotation = this.owner.getRotation();
      effect.setAngle(rotation);
      effect.render(context);
   }

   @Override
   public final void update(float delta) {
      this.swarm.update(delta);
   }

   @Override
   public final void render(RenderState state, float delta) {
      // Depth -3 matches ModelSprite's model offset.
      this.swarm.render(state, this.owner.getPosition(), -3.0F);
   }
}
