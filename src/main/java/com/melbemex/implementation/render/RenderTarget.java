package com.melbemex.implementation.render;

import com.melbemex.implementation.graphics.shader.RenderState;

/**
 * Represents an object to be rendered to (e.g. the screen or a frame-buffer
 * object).
 */
public interface RenderTarget {
    /** Clears the render target. */
    void clear();

    /**
     * Blits the contents of this render target to another.
     */
    void blit(RenderState renderState, RenderTarget target);

    /** Binds the render target's framebuffer. */
    void bind();

    /** Returns the framebuffer ID that the render target binds. */
    int getFramebufferId();
}
