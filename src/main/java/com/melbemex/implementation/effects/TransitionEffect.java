/*
 * Base effect that loops through Disabled, Enabling, Enabled and Disabling on a countdown timer
 * and draws its subclass content in every phase but Disabled. Subclasses read getProgress for the
 * fade level and get onStateChanged after each phase change.
 */
package com.melbemex.implementation.effects;

import com.a.a.util.DeveloperException;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.graphics.shader.ShaderProgram;

public abstract class TransitionEffect extends FramebufferEffect {

    private float enabledDuration = 1.0f;
    private float disabledDuration = 10.0f;
    private float transitionDuration = 0.5f;

    public final void setEnabledDuration(float f) {
        this.enabledDuration = f;
    }

    public final void setDisabledDuration(float f) {
        this.disabledDuration = f;
    }

    public final void setTransitionDuration(float f) {
        this.transitionDuration = f;
    }

    private float timer = 0.0f;

    /**
     * The initial phase is Disabling with timer 0, so the first positive update moves straight to
     * Disabled for disabledDuration.
     */
    private TransitionState state = TransitionState.Disabling;

    protected TransitionEffect(ShaderProgram shader) {
        super(shader);
    }

    protected abstract void drawContent(RenderState renderState);

    protected abstract void onStateChanged(TransitionState state);

    /**
     * Enabling counts from 0 up to 1 and Disabling from 1 down to 0; with transitionDuration 0.5
     * and timer 0.2, Enabling gives 0.6.
     */
    protected final float getProgress() {

        switch (this.state) {
            case Enabled:
                return 1.0f;

            case Disabled:
                return 0.0f;

            case Enabling:
                return (this.transitionDuration - this.timer) / this.transitionDuration;

            case Disabling:
                return this.timer / this.transitionDuration;

            default:
                throw new DeveloperException("Unexpected enum value: " + this.state);

        }
    }

    private boolean active = true;

    public final void setEnabled(boolean enabled) {
        this.active = enabled;
    }

    @Override
    public final void update(float delta) {

        if (!this.active) {
            return;
        }

        this.timer -= delta;

        // At most one phase change per call; the timer is reloaded rather than carried over, so
        // any overshoot is dropped. A changed duration takes effect at the next reload.
        if (this.timer < 0.0f) {

            switch (this.state) {
                case Enabled:
                    this.state = TransitionState.Disabling;
                    this.timer = this.transitionDuration;
                    break;

                case Disabled:
                    this.state = TransitionState.Enabling;
                    this.timer = this.transitionDuration;
                    break;

                case Enabling:
                    this.state = TransitionState.Enabled;
                    this.timer = this.enabledDuration;
                    break;

                case Disabling:
                    this.state = TransitionState.Disabled;
                    this.timer = this.disabledDuration;
                    break;
            }
            this.onStateChanged(this.state);
        }
    }

    @Override
    public final void render(RenderState renderState) {

        if (!this.active) {
            return;
        }

        // Content is drawn in every state except Disabled, the fade-out of Disabling included.
        if (this.state != TransitionState.Disabled) {
            this.drawContent(renderState);
        }
    }
}
