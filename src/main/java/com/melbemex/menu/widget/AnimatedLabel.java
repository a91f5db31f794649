package com.melbemex.menu.widget;

import com.melbemex.implementation.render.TextBlock;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.game.engine.PhysicsBody;
import com.a.a.vector.ReadableColor;
import com.a.a.vector.ColorF;
import com.a.a.vector.Vector2;

/**
 * Label that can animate its color and scale between a start and an end state.
 */
public class AnimatedLabel extends PhysicsBody {
    /**
     * Proportion of the way between the start color and the end color.
     */
    protected float animationProgress = 0f;

    /**
     * If true, will go from end color to start color.
     */
    protected boolean reversed = false;

    /**
     * Whether the animation is currently updating.
     */
    private boolean animating = false;

    /**
     * Start color of the animation.
     */
    private ColorF startColor = new ColorF(1f, 1f, 1f);

    /**
     * End color of the animation.
     */
    private ColorF endColor = new ColorF(1f, 1f, 1f);

    /**
     * Affected by animation.
     */
    protected ColorF currentColor = new ColorF(1f, 1f, 1f);

    /**
     * Affected by animation.
     */
    protected float scale = 1f;

    /**
     * Base scale that the animation scales from.
     */
    private float baseScale = 1f;

    /**
     * Text of the label.
     */
    protected TextBlock text;

    /**
     * Z offset used when rendering.
     */
    protected float depth = -14f;

    /**
     * Whether to center the text block or anchor it to the left.
     */
    private boolean centered;

    /**
     * Whether this label is currently visible.
     */
    private boolean visible = true;

    /**
     * Seconds the animation takes from start to end.
     */
    private float duration = 0.25f;

    /**
     * Instantiates a new animatable label from the given text and sets its location.
     *
     * @param pos offset of the label.
     * @param text label text.
     */
    public AnimatedLabel(final Vector2 pos, final String text) {
        this(pos, text, false);
    }

    /**
     * The center flag is passed to the text block and also decides the horizontal offset in
     * render.
     */
    public AnimatedLabel(final Vector2 pos, final String text, final boolean center) {
        super(pos);
        this.text = new TextBlock(text, 0f, center);
        this.centered = center;
    }

    public AnimatedLabel(final Vector2 pos, final TextBlock label) {
        super(pos);
        this.text = label;
        this.centered = false;
    }

    @Override
    public void render(final RenderState state) {
        // Hidden labels skip drawing only; update still advances the animation.
        if (!this.visible) {
            return;
        }
        
        state.push();

        // Center horizontally
        if (this.centered) {
            // Shifts by half the scaled width, so the label stays centered as the scale grows;
            // width 100 at scale 1.5 shifts 75 units left.
            state.translate(this.getPosition().getX() - ((this.text.getWidth() * this.scale) / 2f), this.getPosition().getY(), this.depth);
        } else { // Default behaviour
            state.translate(this.getPosition().getX(), this.getPosition().getY(), this.depth);
        }

        // Render the text
        state.setColor(this.currentColor);
        // Scaling after the translate keeps the position itself unscaled.
        state.uniformScale(this.scale);
        this.text.render(state);
        state.pop();
    }

    @Override
    public void update(final float delta) {
        // Update the animation progress if we are animating.
        if (this.animating) {
            // The animation runs for the set duration, a quarter of a second by default.
            this.animationProgress -= delta / this.duration;

            // Apply the new settings to the currently visible settings
            updateColor();
            // Progress runs from 1 down to 0 over the duration; at the default 0.25 s and 60
            // frames per second that is about 15 frames.
            updateScale();

            // Finish the animation if the progress has dropped below zero
            if (this.animationProgress <= 0) {
                this.animationProgress = 0f;
                this.animating = false;
            }
        }
    }

    /**
     * Modifies the current color using currently interpolated value.
     */
    protected void updateColor() {
        // Progress falls from 1 to 0, so when reversed the interpolation factor rises from 0 to 1
        // instead.
        this.currentColor.interpolate(this.startColor, this.endColor, this.reversed ? 1f - this.animationProgress : this.animationProgress);
    }

    /**
     * Modifies the current scale using the interpolated value.
     */
    protected void updateScale() {
        final float t = this.reversed ? 1f - this.animationProgress : this.animationProgress;
        // Scale stays between baseScale and baseScale * 1.125; with base 1.5, t = 1 gives 1.6875
        // and t = 0 gives 1.5.
        this.scale = this.baseScale * (1f + (t / 8f));
    }

    /**
     * Starts the animation between the start and end states.
     * 
     * @param reverse Whether to go from end color to start color.
     */
    public final void startAnimation(final boolean reverse) {
        this.reversed = reverse;
        // If we are not animating, start the animation from the beginning
        if (!this.animating) {
            // A call during a running animation keeps the current progress and only changes the
            // direction flag.
            this.animationProgress = 1f;
        }
        this.animating = true;
    }

    /**
     * Sets the starting color of this item's animation.
     * 
     * @param startColor new start color.
     * 
     * @return the current instance for method chaining.
     */
    public final AnimatedLabel setStartColor(final ReadableColor startColor) {
        this.startColor.setFrom(startColor);
        // Applied at once, so a label that is not animating shows the new color too.
        updateColor();
        
        return this;
    }

    /**
     * Sets the ending color of this item's animation.
     * 
     * @param endColor new end color.
     * 
     * @return the current instance for method chaining.
     */
    public final AnimatedLabel setEndColor(final ReadableColor endColor) {
        this.endColor.setFrom(endColor);
        updateColor();
        
        return this;
    }

    /**
     * Sets the base scale of this item, which the animation scales from.
     * 
     * @param scale new base scale.
     * 
     * @return the current instance for method chaining.
     */
    public final AnimatedLabel setBaseScale(final float scale) {
        this.baseScale = scale;
        // Recomputed at once; in InteractiveWidget this also resizes the hitbox.
        updateScale();
        
        return this;
    }

    /**
     * Sets the render depth, the z offset used when rendering.
     * 
     * @param depth new depth.
     * 
     * @return the current instance for method chaining.
     */
    public final AnimatedLabel setDepth(final float depth) {
        this.depth = depth;
        
        return this;
    }

    /**
     * Sets how many seconds the animation takes.
     * 
     * @return the current instance for method chaining.
     */
    public final AnimatedLabel setDuration(final float duration) {
        this.duration = duration;
        
        return this;
    }

    /**
     * Sets the visibility of this item.
     * 
     * @return the current instance for method chaining.
     */
    public final AnimatedLabel setVisible(final boolean visible) {
        this.visible = visible;
        
        return this;
    }


}
