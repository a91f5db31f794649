/*
 * Light-position uniform names; the array length sets how many lights RenderState tracks.
 */
package com.melbemex.implementation.graphics.shader;

public final class ShaderConstants {
    public static final String[] lightPositionNames;

    static {
        lightPositionNames = new String[]{"lightPos0", "lightPos1"};
    }
}
