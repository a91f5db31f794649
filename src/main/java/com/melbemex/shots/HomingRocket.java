/*
 * A projectile that steers toward a chosen actor. attachTo picks the target through a grid query,
 * and each update turns the velocity toward it by at most maxTurnRate radians per second before
 * the base Projectile update runs. Every 0.05 s it spawns a trail particle 15 units behind itself.
 * When the current target is destroyed it picks a new one, and it plays a sound once it is
 * destroyed. render draws the rocket along its velocity with the shot sprite ahead of it.
 */
package com.melbemex.shots;

import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.level.ShapeGenerator;
import com.melbemex.actor.BaseActor;
import com.game.engine.GameLoop;
import com.game.engine.Stage;
import com.a.sound.EffectPlayer;
import com.a.a.util.DebugFlags;
import com.a.a.vector.KeyIterator;
import com.a.a.vector.PooledHandle;
import com.a.a.vector.Vector3;

import java.util.Iterator;

final class HomingRocket extends Projectile {
  private static SizedSprite rocketSprite = (SizedSprite) AssetManager.getModel("rocket");
  private Vector3 targetDir = new Vector3();
  private Vector3 scratch = new Vector3();
  private static final Vector3 AXIS_Z = new Vector3(0, 0, 1);
  private BaseActor target;
  /**
   * PI radians per second, which is a turn of at most 180 degrees each second.
   */
  private float maxTurnRate = (float) Math.PI;
  
  private float time = 0f;
  private BurstEmitter trail;
  private static EffectPlayer pingSound = GameLoop.getInstance().getAudioManager().getSound("ping8");
  private Vector3 trailOffset = new Vector3();

  HomingRocket(BurstEmitter trail) {
    this.trail = trail;
  }
  
  private BaseActor findTarget() {
    // Candidates are found by querying the stage grid for BaseActor around the rocket's position,
    // with a query argument of 2.
    PooledHandle near = getStage().getGrid().queryByType(BaseActor.class, getPosition(), 2);
    if (!((KeyIterator) near.getElement()).hasNext()) return null;
    
    // Find the object with the most accurate direction, not just the nearest.
    float shipRot = getWeapon().getOwner().getRotation();
    // The starting score, 1e8, is above any expected candidate score.
    float best = 10e7f;
    BaseActor select = null;
    for (Iterator i = (Iterator) near.getElement(); i.hasNext();) {
      BaseActor a;
      // Skips any actor whose class the weapon's owner is an instance of.
      if (!(a = (BaseActor) i.next()).getClass().isInstance(this.getWeapon().getOwner())) {
        scratch.setFrom(a.getPosition()).subtract(getPosition());
        // The ship rotation is compared in degrees, so the direction angle is converted from
        // radians.
        float angle = Math.abs(shipRot - scratch.angle() * 180 / (float)Math.PI);
        // Angle dominates: each degree weighs as much as 1000 units of distance. So a candidate 1
        // degree off at distance 10 scores 1010 and beats one 2 degrees off at distance 0, which
        // scores 2000.
        float score = 1000f * angle + scratch.length();
        if (score < best) {
          best = score;
          select = a;
        }
      }
    }
    
    // Returns the pooled query handle before returning the choice.
    near.release();
    return select;
  }

  @Override
  public void update(float dt) {
    time += dt;
    // Subtracting 0.05 instead of resetting to zero keeps the leftover time, so spawn times don't
    // drift; at most one particle is spawned per update.
    if (time >= 0.05f) {
      time -= 0.05f;
      float angle = this.getVelocity().angle();
      
      // Reuses the trailOffset field as scratch space rather than allocating a new vector each
      // time.
      Vector3 v = trailOffset;
      v.setFrom(this.getPosition());
      // Places the spawn point 15 units behind the rocket, opposite its velocity direction.
      v.addXY((float) Math.cos(angle) * -15f, (float) Math.sin(angle) * -15f);
      
      Trail t = (Trail) this.trail.nextParticle();
      t.spawn(v, this.sprite, this.baseSize);
    }
    
    // A new target is picked only when the current one is destroyed; a null target stays null.
    if (target != null && target.isDestroyed()) {
      target = findTarget();
    }
    
    if (target != null) {
      targetDir.setFrom(target.getPosition()).subtract(this.getPosition());
      // Example: a target direction of 170 degrees and a velocity of -170 degrees give a
      // 340-degree difference, which the wrap below turns into -20 degrees.
      float angleOffset = targetDir.angle() - this.getVelocity().angle();
      // Wrap the difference into [-PI, PI] so the rocket turns the short way.
      if (angleOffset > (float) Math.PI) {
        angleOffset -= (float) Math.PI * 2;
      } else if (angleOffset < -(float) Math.PI) {
        angleOffset = (float) Math.PI * 2 + angleOffset;
      }
      // With dt 0.016, the turn per update is limited to about PI*0.016, which is 0.05 rad.
      angleOffset = ShapeGenerator.clamp(angleOffset, -this.maxTurnRate * dt, this.maxTurnRate * dt);
      
      // Adds the rotated velocity minus the current velocity, so the net effect is the velocity
      // rotated by angleOffset about Z.
      this.addVelocity(this.scratch.setFrom(this.getVelocity()).rotate(HomingRocket.AXIS_Z, angleOffset).addScaled(this.getVelocity(), -1));
    }
    
    // The base update runs after steering and may destroy the rocket, which is why the destroyed
    // check follows it.
    super.update(dt);
    if (this.isDestroyed()) {
      pingSound.play();
    }
  }

  @Override
  public void render(RenderState gfx) {
    gfx.push();
    gfx.translateBy(this.getPosition());
    // The velocity angle is in radians, and rotate takes degrees.
    gfx.rotate(this.getVelocity().angle() * 180 / (float)Math.PI, 0, 0, 1);
    gfx.scale(2f, 2f, 3f);
    // Shifts back by the full sprite width and half its height, so the sprite extends behind the
    // rocket's position and is centred on its path.
    gfx.translate(-1 * rocketSprite.getWidth(), -0.5f * rocketSprite.getHeight(), -1f);
    rocketSprite.render(gfx);
    
    // Moves forward past the rocket sprite by the shot sprite's larger side, then up by half the
    // rocket's height.
    gfx.translate(rocketSprite.getWidth() + Math.max(this.sprite.getWidth(), this.sprite.getHeight()), 0.5f * rocketSprite.getHeight(), -0.5f);
    float factor = sizeFactor * baseSize;
    gfx.rotate(this.getAngle(), 0, 0, 1);
    
    gfx.uniformScale(factor / 3f);
    gfx.translate(-0.5f * this.sprite.getWidth(), -0.5f * this.sprite.getHeight(), 0);
    this.sprite.render(gfx);
    
    gfx.pop();
    // The debug hit shape is drawn after pop, in untransformed stage coordinates.
    if (DebugFlags.debugRender) hitShape.render(gfx);
  }
  
  @Override
  public void attachTo(Stage stage) {
    super.attachTo(stage);
    // The target is chosen once in attachTo, because the grid query needs the stage.
    target = findTarget();
  }
}
