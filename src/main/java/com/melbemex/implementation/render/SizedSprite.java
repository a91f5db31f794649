package com.melbemex.implementation.render;

import com.a.a.vector.Vector3;
import com.melbemex.implementation.RealModel;
import com.melbemex.implementation.graphics.shader.AttributeLocationMap;

/** A model that has a width and height. */
public class SizedSprite extends RealModel {
    /** The sprite's width. */
    private final int width;

    /** The sprite's height. */
    private final int height;

    /**
     * Creates a sprite with the given format, width, height,
     * and depth z.
     */
    public SizedSprite(AttributeLocationMap vertexFormat, int width, int height, int z) {
        super(vertexFormat);
        this.width = width;
        this.height = height;
        // The centre of the width, height and depth box is passed to setCenter. Float
        // division keeps halves: a 65 by 32 sprite at z 10 gives (32.5, 16, 5).
        setCenter(new Vector3(width / 2.0f, height / 2.0f, z / 2.0f));
    }

    /** Gets the sprite's height. */
    public final int getHeight() {
        return this.height;
    }

    /** Gets the sprite's width. */
    public final int getWidth() {
        return this.width;
    }
}
