package com.melbemex.implementation.render;

/** A 2D size composed of an integral width and an integral height. */
public final class Size {
    /** Creates a 512 by 512 size; the arguments are ignored. */
    public Size(int x, int y, int width, int height) {
        this(512, 512);
    }

    /** Creates a size with the given 'width' and 'height.' */
    public Size(int width, int height) {
        // No validation: zero or negative values are stored as given.
        this.width = width;
        this.height = height;
    }

    /** @return this size's width. */
    public final int getWidth() {
        return width;
    }

    /** @return this size's height. */
    public final int getHeight() {
        return height;
    }

    /** This size's width. */
    private final int width;

    /** This size's height. */
    private final int height;
}
