package com.melbemex.menu.widget;

import com.melbemex.implementation.render.TextBlock;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.a.collision.CollidableBody;
import com.a.collision.CollisionMask;
import com.a.collision.RectCollisionMask;
import com.a.a.util.DebugFlags;
import com.a.a.vector.Vector2;

import java.util.List;

/**
 * Animatable label with a rectangular hitbox that follows its position and scale.
 * 
 */
public class InteractiveWidget extends AnimatedLabel implements CollidableBody {
    /**
     * Sized to the text plus 2 units, times the current scale, and placed half its size away from
     * the label position.
     */
    protected RectCollisionMask hitBox;
    
    /**
     * Instantiates an animatable label and initializes its hitbox.
     *
     * @param pos offset of the label.
     * @param label text of the label.
     */
    public InteractiveWidget(final Vector2 pos, final String label) {
        super(pos, label);

        // Text 100 x 20 at scale 1 gives a 102 x 22 mask placed at (x + 51, y + 11); the int cast
        // truncates fractions.
        this.hitBox = new RectCollisionMask((int)((this.text.getWidth() + 2) * this.scale), (int)((this.text.getHeight() + 2) * this.scale));
        
        // Offset it as half the size to center it
        this.hitBox.setPosition(this.getPosition().getX() + (((this.text.getWidth() + 2) * this.scale) / 2f),
                                this.getPosition().getY() + (((this.text.getHeight() + 2) * this.scale) / 2f)
        );
    }

    /**
     * Instantiates an animatable label from the given text block and initializes its hitbox.
     *
     * @param pos offset of the label.
     * @param text text of the label.
     */
    public InteractiveWidget(final Vector2 pos, final TextBlock text) {
        super(pos, text);

        this.hitBox = new RectCollisionMask((int)((this.text.getWidth() + 2) * this.scale), (int)((this.text.getHeight() + 2) * this.scale));
        
        // Offset it as half the size to center it
        this.hitBox.setPosition(this.getPosition().getX() + (((this.text.getWidth() + 2) * this.scale) / 2f),
                                this.getPosition().getY() + (((this.text.getHeight() + 2) * this.scale) / 2f)
        );
    }

    @Override
    public synchronized void setPosition(final float x, final float y) {
        // The label position must be set before the hitbox reads it back.
        super.setPosition(x, y);

        // The hitbox is still null while the superclass constructor runs
        if (this.hitBox != null) {
            // Offset it as half the size to center it
            this.hitBox.setPosition(this.getPosition().getX() + (((this.text.getWidth() + 2) * this.scale) / 2f),
                                    this.getPosition().getY() + (((this.text.getHeight() + 2) * this.scale) / 2f)
            );
        }
    }

    @Override
    public synchronized void setPosition(final Vector2 pos) {
        super.setPosition(pos);

        // The hitbox is still null while the superclass constructor runs
        if (this.hitBox != null) {
            // Offset it as half the size to center it
            this.hitBox.setPosition(this.getPosition().getX() + (((this.text.getWidth() + 2) * this.scale) / 2f),
                                    this.getPosition().getY() + (((this.text.getHeight() + 2) * this.scale) / 2f)
            );
        }
    }

    @Override
    public void render(final RenderState state) {
        super.render(state);
        
        // Draw the hitbox when debug rendering is on
        if (DebugFlags.debugRender) {
            this.hitBox.render(state);
        }
    }

    @Override
    protected void updateScale() {
        // The superclass sets the new scale first; the hitbox size and position below are derived
        // from it.
        super.updateScale();

        // Scale the hitbox depending on the scale of the label, which will scale depending on the animations
        this.hitBox.setSize((this.text.getWidth() + 2) * this.scale, (this.text.getHeight() + 2) * this.scale);

        // Also recenter the hitbox when resized
        this.hitBox.setPosition(this.getPosition().getX() + (((this.text.getWidth() + 2) * this.scale) / 2f),
                                this.getPosition().getY() + (((this.text.getHeight() + 2) * this.scale) / 2f)
        );
    }

    /**
     * Returns the size of the clickable region.
     * 
     * @return the size of the clickable region.
     */
    @Override
    public CollisionMask getCollisionMask() {
        return this.hitBox;
    }

    /**
     * Returns the bodies that this collision will care about (none).
     * 
     * @return always null.
     */
    @Override
    public final List getCollidables() {
        // Callers must accept null here.
        return null;
    }

    @Override
    public final boolean isCollidable() {
        return false;
    }

    @Override
    public boolean collidesWith(final CollidableBody other) {
        // Never collides by default; subclasses decide which bodies count.
        return false;
    }

    /**
     * Does nothing by default.
     *
     * @param other The other involved in the collision.
     */
    @Override
    public void onCollision(final CollidableBody other) {
        // Do nothing
    }
}
