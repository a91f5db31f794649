/*
 * A weapon that fires homing rockets: damage 1, speed 200, a 0.3 s base reload and a red colour.
 * It owns one BurstEmitter, which every rocket receives through the factory. Each frame it updates
 * and renders that emitter before the base weapon, and offsetDirection returns the shared zero
 * vector.
 */
package com.melbemex.shots;

import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.resources.AssetManager;
import com.game.engine.GameLoop;
import com.a.a.vector.ReadableColor;
import com.a.a.vector.ColorF;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;

public final class RocketWeapon extends AbstractWeapon {
  private BurstEmitter trail = new BurstEmitter();
  
  public RocketWeapon() {
    super(new HomingRocketFactory());
    
    ((HomingRocketFactory) this.shotFactory).trail = this.trail;
    this.setFireSound(GameLoop.getInstance().getAudioManager().getSound("boom2"));
  }

  @Override
  public SizedSprite getIcon() {
    return (SizedSprite) AssetManager.getModel("weapons/rocket");
  }

  @Override
  public String getName() {
    return "Rock-et";
  }

  @Override
  protected Vector2 offsetDirection(Vector2 direction) {
    return Vector3.ZERO;
  }

  @Override
  protected float getBaseDamage() {
    return 1;
  }

  @Override
  protected float getBaseReloadTime() {
    return 0.3f;
  }

  @Override
  protected float getBaseShotSpeed() {
    return 200f;
  }
  
  @Override
  public void update(float dt) {
    // Updates the trail emitter before the base weapon update.
    this.trail.update(dt);
    super.update(dt);
  }
  @Override
  public void render(RenderState gfx) {
    this.trail.render(gfx);
    super.render(gfx);
  }

  @Override
  public ReadableColor getColor() {
    return ColorF.RED;
  }

}
