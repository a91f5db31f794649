package com.melbemex.menu.widget;

import com.melbemex.implementation.render.TextBlock;
import com.a.collision.CollidableBody;
import com.a.a.scene.MouseCursor;
import com.a.a.vector.Vector2;

/**
 * Abstract label that detects clicks by tracking collisions with the game scene across frames.
 * 
 */
public abstract class ClickableWidget extends InteractiveWidget {
    /**
     * Whether the scene touched this widget this frame.
     */
    private boolean touchedThisFrame = false;

    /**
     * Whether the left button was up while touching this frame (MouseCursor.isLeftReleased is true
     * while the action's value is below 0.5, that is, while the button is up).
     */
    private boolean releasedThisFrame = false;

    /**
     * Counterpart variables holding the previous frame's state.
     */
    private boolean touchedLastFrame = false;
    private boolean releasedLastFrame = false;

    /**
     * Instantiates a clickable label.
     *
     * @param pos offset of the label.
     * @param label text of the label.
     */
    public ClickableWidget(final Vector2 pos, final String label) {
        super(pos, label);
    }

    /**
     * Instantiates a clickable label from the given text block.
     *
     * @param pos offset of the label.
     * @param text text of the label.
     */
    public ClickableWidget(final Vector2 pos, final TextBlock text) {
        super(pos, text);
    }

    @Override
    public boolean collidesWith(final CollidableBody other) {
        // onCollision casts to MouseCursor, so this filter must stay in step with that cast.
        return other instanceof MouseCursor;
    }

    @Override
    public void onCollision(final CollidableBody other) {
        final MouseCursor scene = (MouseCursor) other;

        // Remember whether the left button is up this frame
        if (scene.isLeftReleased()) {
            this.releasedThisFrame = true;
        }

        // Remember the contact for the next update
        this.touchedThisFrame = true;
    }
    
    /**
     * Called when the button is clicked.
     */
    public abstract void onClick();

    @Override
    public void update(final float delta) {
        // The animation is advanced before click detection.
        super.update(delta);

        // Touched in both frames, button up last frame and down now
        if (this.touchedThisFrame && this.touchedLastFrame && !this.releasedThisFrame && this.releasedLastFrame) {
            // Fires once, on the frame the left button goes down while the scene still touches the
            // widget.
            onClick();
        }

        // Exchange the current state with the previous state now that this frame is done
        this.releasedLastFrame = this.releasedThisFrame;
        this.touchedLastFrame = this.touchedThisFrame;

        this.touchedThisFrame = false;
        this.releasedThisFrame = false;
    }
}
