/*
 * Carries a GL compile, link or validate info log as its message.
 */
package com.melbemex.implementation.graphics.shader;

public final class ShaderCompileException extends ShaderException {
    public ShaderCompileException(String errorLog) {
        super(errorLog);
    }
}
