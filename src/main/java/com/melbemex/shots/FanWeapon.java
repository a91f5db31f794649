/*
 * Fires a volley of pellets fanned evenly about the aim direction each time the reload timer runs
 * out. In update, each pellet gets the owner's upgrades and its damage. It starts at a muzzle 24
 * units ahead of the owner, with a velocity turned by its own fan angle. The reload time is added
 * back to the timer after the volley.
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

/**
 * Gun which fires its pellets in a fan spread evenly about the aim.
 */
public final class FanWeapon extends AbstractWeapon {
  private int pelletCount;
  
  private Vector3 scratch = new Vector3();
  
  public FanWeapon(int pellets) {
    super(new SpreadProjectileFactory());
    this.pelletCount = pellets;
    
    this.setFireSound(GameLoop.getInstance().getAudioManager().getSound("ping3"));
  }

  @Override
  protected float getBaseDamage() {
    // More pellets make each one weaker. 3 pellets give 1/3 + 1/3 ≈ 0.667 damage.
    return 0.33333334f + 1f / this.pelletCount;
  }
  
  /**
   * Full fan width in degrees, which widens with the pellet count: 3 pellets give 15 + 45 = 60
   * degrees.
   */
  private float spreadAngle() {
    return 15 + 15 * this.pelletCount;
  }

  @Override
  protected float getBaseReloadTime() {
    return 0.5f;
  }

  @Override
  protected float getBaseShotSpeed() {
    return 200f;
  }

  @Override
  public void update(float dt) {
    if (reloadTimer >= 0) reloadTimer -= dt;
    // A loop rather than a single check, so a frame longer than the reload time fires several
    // volleys. Adding the reload time to the timer, rather than setting it, keeps the leftover
    // time.
    while (firing && reloadTimer <= 0) {
      // Gap between neighbouring pellets: with 3 pellets, 60 / 2 = 30, so the pellets leave at
      // -30, 0 and 30 degrees.
      float angleStep = spreadAngle() / (this.pelletCount - 1);
      Shot shot = null;
      for (int i = 0; i < this.pelletCount; i++) {
        shot = (Shot) shotFactory.get();
        shot.setWeapon(this);
        
        for (int a = 0; a < owner.listeners.size(); a++) {
          shot.addUpgrade((Upgrade) ((Supplier) owner.listeners.get(a)).get());
        }
        
        shot.setDamage(getShotDamage(shot));
        
        muzzlePosition.setFrom(owner.getPosition()).add(offsetDirection(aimDirection));
        shot.setPosition(muzzlePosition);
        
        // The aim is scaled to the shot speed, then turned about the z axis by the pellet's angle,
        // converted from degrees to radians.
        shotVelocity.setFrom(aimDirection).normalize().scale(getShotSpeed(shot)).rotate(Vector3.UNIT_Z, (float)Math.PI / 180 * ((-spreadAngle() / 2f) + (i * angleStep)));
        shot.setVelocity(shotVelocity);
        shot.launch(this);
        
        owner.getStage().addEntity(shot);
        
        this.applyRecoil(shot);
        
        if (fireSound != null) fireSound.play();
      }
      
      // The last pellet's reload time counts for the whole volley.
      reloadTimer += getReloadTime(shot);
    }
  }

  @Override
  protected Vector2 offsetDirection(Vector2 d) {
    // One scratch vector is reused, so the result holds only until the next call.
    return scratch.setXY(24f * d.getX(), 24f * d.getY());
  }

  @Override
  public SizedSprite getIcon() {
    return (SizedSprite) AssetManager.getModel("weapons/spread");
  }

  @Override
  public String getName() {
    return "spread Shot";
  }

  @Override
  public ReadableColor getColor() {
    return ColorF.CYAN;
  }

}
