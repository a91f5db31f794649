package com.melbemex.implementation.render;

import com.melbemex.implementation.graphics.shader.AttributeLocationMap;
import com.melbemex.implementation.graphics.shader.RenderState;

/** A model with a width and height that renders nothing. */
public final class PlainSprite extends SizedSprite {
    /** Creates a sprite with the given width and height. */
    public PlainSprite(AttributeLocationMap vertexFormat, int width, int height,
            int z) {
        super(vertexFormat, width, height, z);
    }

    /**
     * Draws nothing. Only the size and the render state set up by SizedSprite remain.
     */
    @Override
    public final void render(RenderState renderState) {
    }
}
