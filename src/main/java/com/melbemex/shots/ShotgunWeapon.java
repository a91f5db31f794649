/*
 * Fires volleys of eight pellets: damage 0.5, speed 200, a 2 s base reload and a purple colour.
 * Each pellet gets a random speed between 0.8 and 1.2 times the shot speed and a random direction
 * within 25 degrees of the aim. Each volley plays one sound. update counts reloadTimer down and
 * fires while firing is set and the timer is at or below zero.
 */
package com.melbemex.shots;

import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.effect.Upgrade;
import com.game.engine.GameLoop;
import com.a.a.util.Supplier;
import com.a.a.vector.ReadableColor;
import com.a.a.vector.ColorF;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;

import java.util.Random;

public final class ShotgunWeapon extends AbstractWeapon {
  private Random random = new Random();
  private Vector3 scratch = new Vector3();
  
  public ShotgunWeapon() {
    super(new ShotgunProjectileFactory());
    this.setFireSound(GameLoop.getInstance().getAudioManager().getSound("ping5"));
  }

  @Override
  protected float getBaseDamage() {
    return 0.5f;
  }

  @Override
  protected float getBaseReloadTime() {
    return 2f;
  }

  @Override
  protected float getBaseShotSpeed() {
    return 200f;
  }

  @Override
  public void update(float dt) {
    // Counts down only while the timer is not already negative, so an idle weapon's timer stops
    // just below zero.
    if (reloadTimer >= 0) reloadTimer -= dt;
    // This is a while loop, so a frame that leaves the timer well below zero can fire more than
    // one volley.
    while (firing && reloadTimer <= 0) {
      // Declared outside the pellet loop so that the last pellet can be passed to getReloadTime.
      Shot e = null;
      for (int i = 0; i < 8; i++) {
        e = (Shot) shotFactory.get();
        e.setWeapon(this);
        
        for (int a = 0; a < owner.listeners.size(); a++) {
          // Each supplier in owner.listeners is asked for an Upgrade for every pellet.
          e.addUpgrade((Upgrade) ((Supplier) owner.listeners.get(a)).get());
        }
        
        // Each pellet's damage is set from getShotDamage.
        e.setDamage(getShotDamage(e));
        
        // The muzzle is at the owner's position plus 24 times the aim vector.
        muzzlePosition.setFrom(owner.getPosition()).add(offsetDirection(aimDirection));
        e.setPosition(muzzlePosition);
        
        float f = random.nextFloat();
        float v = 0.4f;
        // speedFactor lies in [0.8, 1.2).
        float speedFactor = 0.8f + random.nextFloat() * v;
        
        
        final float angleRange = 50f;
        
        // f = 0 rotates by -25 degrees, and f near 1 rotates by about +25 degrees; the angle is
        // converted to radians before the rotation about Z.
        shotVelocity.setFrom(aimDirection).normalize().scale(speedFactor * getShotSpeed(e)).rotate(Vector3.UNIT_Z, (float)Math.PI / 180 * (angleRange * (f - 0.5f)));
        e.setVelocity(shotVelocity);
        e.launch(this);
        
        owner.getStage().addEntity(e);
        
        this.applyRecoil(e);
      }
      
      if (fireSound != null) fireSound.play();
      
      // Adds the reload time rather than setting it, which carries any overshoot into the next
      // volley.
      reloadTimer += getReloadTime(e);
    }
  }

  @Override
  protected Vector2 offsetDirection(Vector2 d) {
    // Writes into the shared scratch vector, so the returned vector is overwritten by the next
    // call.
    return scratch.setXY(24f * d.getX(), 24f * d.getY());
  }

  @Override
  public SizedSprite getIcon() {
    return (SizedSprite) AssetManager.getModel("weapons/shotgun");
  }

  @Override
  public String getName() {
    return "BOOM SHAKALAKA";
  }

  @Override
  public ReadableColor getColor() {
    return ColorF.PURPLE;
  }

}
