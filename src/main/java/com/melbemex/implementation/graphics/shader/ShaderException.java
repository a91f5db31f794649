/*
 * Checked exception for shader build failures; compileAndLink catches it and wraps it.
 */
package com.melbemex.implementation.graphics.shader;

public class ShaderException extends Exception {
    public ShaderException(String exception) {
        super(exception);
    }
}
