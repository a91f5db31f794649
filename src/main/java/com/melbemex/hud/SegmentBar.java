/*
 * Draws the player's health as a centred row of tiles. It draws one red tile per whole health
 * point and a horizontally squashed red tile for any fractional remainder, then dark-gray tiles
 * for the rest of the maximum. All tiles share one transform, which steps right by spacing after
 * each whole tile.
 */
package com.melbemex.hud;

import com.melbemex.implementation.RealModel;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.actor.Player;
import com.game.engine.BaseEntity;
import com.a.a.vector.ColorF;

/**
 * Draws the player's health as a row of tiles: red up to the current health,
 * dark gray for the rest of the maximum.
 *
 */
public final class SegmentBar extends BaseEntity {
  private Player player;
  private RealModel tile;
  private float scale = 3;
  /**
   * 32 divided by the scale of 3, about 10.67 scaled units, so tile slots end up 32 pixels apart.
   */
  private float spacing = 32 / scale;
  
  public SegmentBar(Player rp) {
    player = rp;
    tile = AssetManager.getModel("8x8");
  }

  @Override
  public void render(RenderState gfx) {
    gfx.push();
    gfx.setShader(DisplayManager.materialShader);
    
    ColorF.RED.drawTo(gfx);
    
    // Centres the row: with a max health of 5, it shifts left by (5-1)/2*32 = 64 pixels.
    gfx.translate(-(player.getMaxHealth() - 1) / 2f * 32, -250, 0);
    gfx.scale(scale, scale, 4);
    gfx.translate(-4, -4, -0.5f);
    
    int i = 0;
    
    // i is declared outside the loop, so the gray loop continues from the slot where the red tiles
    // stopped.
    for (i = 0; i < (int)player.getHealth(); i++) {
      tile.render(gfx);
      gfx.translate(spacing, 0, 0);
    }
    float frac = 0;
    // Health 3.5 draws three full red tiles and a tile scaled to half width. The squashed tile is
    // drawn inside push/pop and without advancing the transform, and remainders of 0.01 or less
    // are ignored.
    if ((frac = player.getHealth() - (int) player.getHealth()) > 0.01f) {
      gfx.push();
      gfx.scale(frac, 1, 1);
      tile.render(gfx);
      gfx.pop();
    }
    
    ColorF.DARK_GRAY.drawTo(gfx);
    
    for (; i < (int) player.getMaxHealth(); i++) {
      tile.render(gfx);
      gfx.translate(spacing, 0, 0);
    }
    if ((frac = player.getMaxHealth() - (int) player.getMaxHealth()) > 0.01f) {
      // This is the last draw before pop, so the squash needs no push of its own.
      gfx.scale(frac, 1, 1);
      tile.render(gfx);
    }
    gfx.pop();
  }
  @Override
  public void update(float dt) {
    
  }
  @Override
  public void dispose() {

  }

}
