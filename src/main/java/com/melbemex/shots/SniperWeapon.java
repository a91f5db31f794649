/*
 * Fires one shot per reload: damage 2, speed 350, a 1.5 s base reload and a blue colour. Shots
 * leave from the owner's position plus 24 times the aim vector. update counts the reload down and,
 * while firing is set, builds, upgrades, positions and launches each shot, then adds it to the
 * owner's stage.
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

public final class SniperWeapon extends AbstractWeapon {
  private Vector3 scratch = new Vector3();

  public SniperWeapon() {
    super(new SniperProjectileFactory());
    this.setFireSound(GameLoop.getInstance().getAudioManager().getSound("ping7"));
  }

  @Override
  protected float getBaseDamage() {
    return 2f;
  }

  @Override
  protected float getBaseReloadTime() {
    return 1.5f;
  }

  @Override
  protected float getBaseShotSpeed() {
    return 350f;
  }

  @Override
  public void update(float dt) {
    // Counts down only while the timer is not negative, so an idle weapon's timer stops just below
    // zero.
    if (reloadTimer >= 0) reloadTimer -= dt;
    // A long frame can leave the timer far enough below zero to fire more than one shot in a
    // single update.
    while (firing && reloadTimer <= 0) {
      Shot e = (Shot) shotFactory.get();
      e.setWeapon(this);
      
      for (int i = 0; i < owner.listeners.size(); i++) {
        // Upgrades are attached before setDamage, so getShotDamage receives the shot with its
        // upgrades in place.
        e.addUpgrade((Upgrade) ((Supplier) owner.listeners.get(i)).get());
      }
      
      e.setDamage(getShotDamage(e));
      
      muzzlePosition.setFrom(owner.getPosition()).add(offsetDirection(aimDirection));
      e.setPosition(muzzlePosition);
      
      // Normalizing first makes the shot speed equal getShotSpeed regardless of the aim vector's
      // length.
      shotVelocity.setFrom(aimDirection).normalize().scale(getShotSpeed(e));
      e.setVelocity(shotVelocity);
      e.launch(this);
      
      owner.getStage().addEntity(e);
      
      this.applyRecoil(e);
      
      if (fireSound != null) fireSound.play();
      
      // Adding the reload time keeps any overshoot from a long frame.
      reloadTimer += getReloadTime(e);
    }
  }

  @Override
  protected Vector2 offsetDirection(Vector2 d) {
    // Reuses the scratch vector, so each call overwrites the previous result.
    return scratch.setXY(24f * d.getX(), 24f * d.getY());
  }

  @Override
  public SizedSprite getIcon() {
    return (SizedSprite) AssetManager.getModel("weapons/sniper");
  }

  @Override
  public String getName() {
    return "Sniper Weapon";
  }

  @Override
  public ReadableColor getColor() {
    return ColorF.BLUE;
  }

}
