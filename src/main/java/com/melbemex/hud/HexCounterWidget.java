/*
 * Shows the player's score in hexadecimal, easing a displayed value toward the score read on each
 * update. Each rise in score sets a new target and adds one second to the animation time left, and
 * the rate spreads the remaining distance over that time. Once the score reaches 65535, the widget
 * shows "0xffff", switches colour and stops updating.
 */
package com.melbemex.hud;

import com.melbemex.implementation.render.TextBlock;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.actor.Player;
import com.game.engine.BaseEntity;

/**
 * Shows the player's score as an animated hexadecimal counter, capped at 0xffff.
 * Each score gain is spread over the following updates instead of jumping at once.
 *
 */
public final class HexCounterWidget extends BaseEntity {
  private Player player;
  private TextBlock label;
  /**
   * This is a float so that small per-frame steps accumulate; the text uses only its integer part.
   */
  private float shownValue = 0;
  private float rate = 0;
  private int targetValue = 0;
  private float timeLeft = 0;
  private boolean maxed = false;
  /**
   * Reused on every update to build the hex text without allocating a new builder.
   */
  private final StringBuilder textBuilder = new StringBuilder(6);
  
  public HexCounterWidget(Player p) {
    this.player = p;
    // Sets the label in the constructor so that render has a TextBlock before the first update.
    setText("0x0");
  }

  @Override
  public void render(RenderState gfx) {
    gfx.push();
    
    if (maxed) {
      gfx.setColorComponents(.2f, .2f, .7f, 1);
    } else {
      gfx.setColorComponents(0, .5f, 1, 1);
    }
    
    gfx.translate(-gfx.getWidth() / 2 + 4, -328, 0);
    gfx.scale(3, 3, 3);
    
    label.render(gfx);
    
    gfx.pop();
  }

  @Override
  public void update(float dt) {
    if (maxed) return;
    // A score above 65535 skips this branch and reaches the maxed branch below.
    if (player.getScore() > targetValue && player.getScore() <= 65535) {
      targetValue = Math.min(player.getScore(), 65535);
      float remaining = targetValue  - shownValue;
      
      // Example: shown 10, new target 30, timeLeft 0.5 becomes 1.5, so rate = 20/1.5, about 13.3
      // per second.
      timeLeft += 1;
      rate = remaining / timeLeft;
    } else if (player.getScore() >= 65535) {
      maxed = true;
      setText("0xffff");
      return;
    }
    
    if (timeLeft >= 0) {
      shownValue += rate * dt;
      timeLeft -= dt;
    }
    
    // When the time runs out, the value snaps to the exact target, which discards any overshoot
    // from the last step.
    if (timeLeft < 0) {
      shownValue = targetValue;
      timeLeft = 0;
    }
    
    textBuilder.setLength(0);
    textBuilder.append("0x");
    textBuilder.append(Integer.toHexString((int) shownValue));
    setText(textBuilder.toString());
  }

  private void setText(String text) {
    // Builds a new TextBlock only when the text changes, so frames with unchanged text reuse the
    // existing label.
    if (label == null || !label.getText().equals(text)) {
      label = new TextBlock(text);
    }
  }

  @Override
  public void dispose() {
  }

}
