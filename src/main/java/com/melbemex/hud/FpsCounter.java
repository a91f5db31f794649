/*
 * Counts update calls in each wall-clock second and, while the static showFps flag is set, draws
 * the last count as "FPS:" followed by the number. update only increments the counter. render
 * checks the clock, and once a second has passed it logs the count, reports it to
 * AchievementRegistry and resets it. When the flag is off, neither method counts nor draws.
 */
package com.melbemex.hud;

import com.melbemex.implementation.Logger;
import com.melbemex.implementation.effects.Effect;
import com.melbemex.implementation.render.TextBlock;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.level.Preferences;
import com.game.engine.BaseEntity;
import com.calsario.AchievementRegistry;
import com.calsario.ProgressToken;

/**
 * Renders the game's framerate in a corner of the screen when the
 * "display.fps" preference is enabled.
 *
 */
public final class FpsCounter extends BaseEntity implements Effect {
  private int fps = 0;
  private int count = 0;
  /**
   * This is advanced by 1000 ms each time it is reached rather than reset to the current time, so
   * the boundaries stay on a fixed one-second grid.
   */
  private long nextSecond = System.currentTimeMillis() + 1000;
  private final static TextBlock fpsLabel = new TextBlock("FPS:", 0);
  /**
   * Read from the "display.fps" preference once at class load, defaulting to false; it is public
   * and static so other code can toggle it at runtime.
   */
  public static boolean showFps = Preferences.getBoolean("display.fps", false);

  @Override
  public void render(RenderState gfx) {
    if (!showFps) return;
    if (System.currentTimeMillis() >= nextSecond) {
      nextSecond += 1000;
      fps = count;
      
      Logger.log("FPS: " + fps);
      AchievementRegistry.report(ProgressToken.FrameRate, fps);
      
      count = 0;
    }
    
    // Digit allowance for the number: for fps 60, ceil(log10 60) = 2; for fps 0 the log is
    // negative infinity and max gives 1.
    int desiredSpacing = (int) Math.max(1, Math.ceil(Math.log10(fps)));
    
    gfx.push();
    gfx.setColorComponents(1, 1, 1, 1);
    gfx.translate(gfx.getWidth() / 2 - 4, -328, 0);
    gfx.scale(2, 2, 1);
    // Moves left by the label width plus 7 units per digit allowance, so the text ends near the
    // right edge.
    gfx.translate(-fpsLabel.getWidth() - desiredSpacing * 7, 0, 0);
    fpsLabel.render(gfx);
    gfx.translate(fpsLabel.getWidth(), 0, 0);
    TextBlock.renderText(Integer.toString(fps), 0, gfx);
    gfx.pop();
  }

  @Override
  public void update(float dt) {
    if (!showFps) return;
    count++;
  }

  @Override
  public void dispose() {

  }

  @Override
  public void destroy() {
    dispose();
  }

}
