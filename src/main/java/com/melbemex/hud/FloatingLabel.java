/*
 * Draws a centred text label over a two-second life driven by update: it moves from a normalized
 * height of 0.5 to 0.1, grows, stays opaque, fades in its last half second and then calls
 * tryDestroy. update writes the time, position, scale and alpha that render reads, and render uses
 * only the y coordinate. As a Kinematic it reports no movement and a zero velocity.
 */
package com.melbemex.hud;

import com.melbemex.implementation.render.TextBlock;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.game.engine.BaseEntity;
import com.game.engine.Kinematic;
import com.a.a.vector.ReadableColor;
import com.a.a.vector.ColorF;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;

public final class FloatingLabel extends BaseEntity implements Kinematic {
  private TextBlock label;
  /**
   * Seconds since creation, summed from dt; every animation step in update is a function of it.
   */
  private float time = 0f;

  private float lifetime;


  private ColorF color;
  /**
   * Starts at 0, so nothing is visible until update sets a scale.
   */
  private float scale = 0f;
  private Vector3 position = new Vector3();

  public FloatingLabel(String text, float yPos, ReadableColor color) {
    this.label = new TextBlock(text, 0f);
    this.lifetime = 2f;

    this.color = new ColorF(color);

    // The label starts fully transparent, so a render before the first update draws nothing
    // visible.
    this.color.alpha = 0f;
  }

  @Override
  public void render(RenderState gfx) {
    gfx.push();

    // Maps normalized y to pixels: 0.5 gives 0.5*664-250 = 82, and 0.1 gives -183.6.
    gfx.translate(0, this.position.getY() * 664 - 250, 0);
    gfx.setColor(this.color);

    gfx.scale(this.scale, this.scale, this.scale);

    // Applied after scaling, so it centres the label in its own units on the translated point.
    gfx.translate(-this.label.getWidth() / 2f, -this.label.getHeight() / 2f, 0);

    this.label.render(gfx);
    gfx.setColorComponents(1, 1, 1, 1);
    gfx.pop();
  }

  @Override
  public void update(float dt) {
    this.time += dt;

    this.setPosition(0.5f, this.position.getY());

    // For the first 0.25 s, y falls as 0.5 - 1.6*time and reaches 0.1 at 0.25 s; after that it
    // holds at 0.1.
    if (this.time <= 0.25f) {
      this.setPosition(position.getY(), (0.5f - this.time * 0.4f / 0.25f));
    } else {
      this.setPosition(position.getY(), 0.1f);
    }

    // The condition holds while time is under 0.25 s; the scale is 1 at 0.125 s and is held at 4
    // after 0.25 s.
    if (this.time * 2f < 0.5f) {
      this.scale = 8f * this.time;
    } else {
      this.scale = 4f;
    }

    this.color.alpha = 1f;

    // With a lifetime of 2, fading starts after 1.5 s: at 1.75 s alpha is (2-1.75)*2 = 0.5, and at
    // 2 s it is 0.
    if (this.time > (this.lifetime - 0.5f)) {
      this.color.alpha = (this.lifetime - this.time) * 2;
    }

    if (this.time > this.lifetime) {
      tryDestroy();
    }
  }

  @Override
  public void dispose() {

  }

  @Override
  public Vector2 getPosition() {
    // Returns the live position vector, so changes made through the returned object move the
    // label.
    return this.position;
  }

  @Override
  public boolean isMoving() {
    return false;
  }

  @Override
  public void setPosition(Vector2 vec) {
    this.position.setFrom(vec);
  }

  private void setPosition(float x, float y) {
    this.position.setXY(x, y);
  }

  @Override
  public Vector2 getVelocity() {
    return Vector3.ZERO;
  }

  @Override
  public void setVelocity(float vx, float vy) {
    ;
  }
}
