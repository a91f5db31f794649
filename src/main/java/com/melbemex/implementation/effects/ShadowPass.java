package com.melbemex.implementation.effects;

import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.graphics.shader.ShaderProgram;

/**
 * setShader does nothing, so the shader set through forceShader stays in place even when other code
 * calls setShader.
 */
final class ShadowPass extends RenderState {

    @Override
    public final void setShader(ShaderProgram shader) {
    }

    final void forceShader(ShaderProgram shader) {
        super.setShader(shader);
    }
}
