/*
 * No-op effect; RetroEffect uses this class only as the key for the tearing strength.
 */
package com.melbemex.implementation.effects;

import com.melbemex.implementation.graphics.shader.RenderState;

public class TearingEffect implements Effect {

    @Override
    public final void update(float delta) {
    }

    @Override
    public final void render(RenderState renderState) {
    }

    @Override
    public final void destroy() {
    }
}
