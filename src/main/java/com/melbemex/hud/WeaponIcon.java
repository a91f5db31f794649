/*
 * Draws a bar whose width follows the reload fraction of the given Animatable's weapon. The bar is
 * tinted with the colour of the current game player's weapon and centred horizontally.
 */
package com.melbemex.hud;

import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.level.ShapeGenerator;
import com.melbemex.actor2.Animatable;
import com.game.engine.BaseEntity;

public final class WeaponIcon extends BaseEntity {
  private Animatable weapon;
  private SizedSprite icon;

  public WeaponIcon(Animatable w) {
    this.weapon = w;
    this.icon = (SizedSprite) AssetManager.getModel("8x8");

  }

  @Override
  public void render(RenderState gfx) {
    gfx.push();
    gfx.setShader(DisplayManager.materialShader);

    ShapeGenerator.getCurrentGame().getPlayer().getWeapon().getColor().drawTo(gfx);

    // The scale factor: a reload fraction of 0.5 makes the bar 21 times the icon's width.
    float multiplier = 42 * this.weapon.getWeapon().getReloadFraction();
    // Shifts left by half the scaled width, so the bar stays centred as it grows.
    gfx.translate(-multiplier * this.icon.getWidth() / 2, -220, 0f);
    gfx.scale(multiplier, 1f, 1f);
    this.icon.render(gfx);
    gfx.pop();

  }
  @Override
  public void update(float dt) {

  }
  @Override
  public void dispose() {
    ;
  }
}
