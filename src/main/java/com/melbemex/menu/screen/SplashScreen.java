package com.melbemex.menu.screen;

import com.melbemex.implementation.render.GlUtil;
import com.melbemex.implementation.render.TextBlock;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.game.engine.PhysicsBody;

import org.lwjgl.opengl.GL11;

/**
 * Draws the game title and, optionally, the spinning version label.
 */
public final class SplashScreen extends PhysicsBody {
    /**
     * Title of the game with the version.
     */
    private TextBlock titleText = new TextBlock("NIFTY", 0f);
    /**
     * Centered text block, drawn under the spinning transform below.
     */
    private TextBlock versionText = new TextBlock("v0.3 beta", 0f, true);
    private TextBlock subtitleText = new TextBlock("game");

    /**
     * Controls the slide-in effect.
     */
    private float slideX = 500f;

    /**
     * Counter that drives the spin of the version label.
     */
    private float spinTime = 0f;

    /**
     * Whether to draw the version label.
     */
    private final boolean showVersion;

    public SplashScreen() {
        this(true);
    }

    public SplashScreen(final boolean showVersion) {
        super(0, 0);
        this.showVersion = showVersion;
    }

    @Override
    public void update(final float frameTime) {
        // Advance the spin, wrapping every four seconds.
        this.spinTime += frameTime;
        // Wraps every 4 seconds; with 90 degrees per second that is one full turn.
        if (this.spinTime > 4f) {
            this.spinTime -= 4f;
        }

        // Starts 500 units deep and closes at 600 per second, reaching 0 after about 0.83 seconds,
        // then stays clamped.
        this.slideX = Math.max(this.slideX - (frameTime * 600f), 0f);
    }

    @Override
    public void render(final RenderState state) {
        // Cleared first, so entities drawn earlier cannot hide the title.
        GlUtil.clear(GL11.GL_DEPTH_BUFFER_BIT);

        // Follow the stage horizontally.
        float parallaxX = this.getStage().center.getX();

        state.push();

        // The light tracks the stage position, offset 300 to the left.
        state.setLightPositionComponents(1, parallaxX - 300f, -250f, 0f);

        // Title background text
        state.translate(parallaxX, -298.8f, this.slideX);

        drawTitle(state, titleText, subtitleText);

        state.pop();

        // Checked after the pop, so the state stack stays balanced when the label is off.
        if (!this.showVersion) {
            return;
        }

        // 0 to 360 degrees over each 4-second cycle.
        final float yaw = this.spinTime * 90;

        state.push();
        state.translate(parallaxX, -70.666664f, this.slideX);

        // Wobble the label: pitch by the spin angle, twist 8 degrees, then undo the pitch
        state.scale(3f, 3f, 3f);
        state.rotate(yaw, 1f, 0f, 0f);
        state.rotate(8f, 0f, 1f, 0f);
        state.rotate(-yaw, 1f, 0f, 0f);

        // Version text.
        state.translate(-(versionText.getWidth() / 2f), 0f, 0f);
        versionText.render(state);

        state.pop();
    }

    /**
     * Draws "a", the title and the subtitle centred on the current origin.
     */
    public static void drawTitle(final RenderState state, final TextBlock titleText, final TextBlock subtitleText) {
        // Draw the "a" glyph.
        state.uniformScale(4f);
        // Transforms accumulate: after this 4x scale the next translate of 12 is in scaled units.
        TextBlock.renderText("a", 0f, state);

        // Title text.
        state.translate(0, 12f, 0f);
        // Title ends up at 16x overall.
        state.uniformScale(4f);
        state.translate(-(titleText.getWidth() / 2f), 0, 0);
        titleText.render(state);
        // Moves back to the title's center, so the subtitle is centered on the same point.
        state.translate(titleText.getWidth() / 2f, 0, 0);

        // Subtitle text.
        state.uniformScale(0.25f);
        // Scaling by 0.25 returns to 4x before the subtitle is centered.
        state.translate(-(subtitleText.getWidth() / 2f), 32f, 0);
        subtitleText.render(state);
    }
}
