/*
 * A trail particle that spawn places at a given position with a sprite and size. It then lives 0.5
 * s and fades linearly from opaque to transparent. Once its life reaches zero, update and render
 * both return immediately.
 */
package com.melbemex.shots;

import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.resources.AssetManager;
import com.game.engine.particles.Particle;
import com.a.a.vector.Vector2;

final class Trail extends Particle {
  /**
   * A default sprite that spawn replaces with the caller's sprite.
   */
  private SizedSprite sprite = (SizedSprite) AssetManager.getModel("pixel");
  private float life;
  private float size;

  public void spawn(Vector2 position, SizedSprite sprite, float size) {
    this.position.setFrom(position);
    this.sprite = sprite;
    this.size = size;

    this.life = 0.5f;
  }

  @Override
  public void render(RenderState gfx) {
    if (this.life <= 0) {
      return;
    }

    gfx.push();
    // Alpha is life/0.5: 1 at spawn and 0.5 after 0.25 s.
    gfx.setColorComponents(1, 1, 1, this.life / 0.5f);
    gfx.translateBy(this.position);
    // Scales by half the given size, then centres the sprite on the position.
    gfx.uniformScale(this.size / 2);
    gfx.translate(-0.5f * this.sprite.getWidth(), -0.5f * this.sprite.getHeight(), -0.5f);
    this.sprite.render(gfx);
    gfx.pop();
  }

  @Override
  public void update(float dt) {
    if (this.life <= 0) {
      return;
    }

    this.life -= dt;
  }
}
