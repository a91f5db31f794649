/*
 * Post-processing pass that sets scanline and tearing uniforms on the postproc shader, then runs a
 * chromatic effect and a ghosting effect before blitting and swapping framebuffers. Both strengths
 * are fixed once in the constructor from the scheduler strengths keyed by TearingEffect and
 * ScanlineEffect, scaled by difficulty and clamped. update accumulates time and forwards delta to
 * both sub-effects.
 */
package com.melbemex.implementation.effects;

import com.a.a.util.MathUtil;
import com.melbemex.implementation.Logger;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.graphics.shader.ShaderProgram;
import com.melbemex.level.ShapeGenerator;

public final class RetroEffect implements Effect {

    private float time;

    private float scanlineStrength = 0.2f;

    private float tearingStrength = 0.0f;
    private float tearingPosition = 0.0f;

    private final Effect
            secondaryEffect = new GhostingEffect(),
            primaryEffect = new ChromaticEffect();

    public RetroEffect() {

        float intensity = ShapeGenerator.getCurrentGame().getEffectScheduler().getStrength(TearingEffect.class);
        float difficulty = ShapeGenerator.getCurrentGame().getDifficulty();
        float factor = 0.00001f;
        String message = TearingEffect.class.getName() + ".strength: ";
        // Example: intensity 100 and difficulty 20 give 2000 × 0.00001 = 0.02; products above 3000
        // are capped at 0.03.
        this.tearingStrength = ShapeGenerator.clamp(intensity * difficulty * factor, 0.0f, 0.03f);

        // The sign term moves the tear 0.2 above or below the centre, and a second random term
        // adds jitter; with draws −0.3 and 0.5 the result is 0.5 − 0.2 + 0.1 = 0.4.
        this.tearingPosition = 0.5f + MathUtil.sign(MathUtil.nextFloatSigned()) * 0.2f + MathUtil.nextFloatSigned() * 0.2f;

        Logger.info(message + this.tearingStrength + ", pos: " + this.tearingPosition);

        intensity = ShapeGenerator.getCurrentGame().getEffectScheduler().getStrength(ScanlineEffect.class);
        // Example: intensity 100 and difficulty 4 give 0.2, the cap.
        this.scanlineStrength = ShapeGenerator.clamp(intensity * ShapeGenerator.getCurrentGame().getDifficulty() * 0.0005f, 0.0f, 0.2f);
        Logger.info(ScanlineEffect.class.getName() + ".strength: " + this.scanlineStrength);

    }

    @Override
    public final void update(float delta) {
        this.time += delta;
        this.primaryEffect.update(delta);
        this.secondaryEffect.update(delta);
    }

    @Override
    public final void render(RenderState renderState) {

        ShaderProgram shader = DisplayManager.postprocShader;
        renderState.setShader(shader);

        shader.setFloat("time", this.time);
        shader.setFloat("scanlineStrength", this.scanlineStrength);

        shader.setFloat("tearingStrength", this.tearingStrength);
        shader.setFloat("tearingPosition", this.tearingPosition);

        // The uniforms are set before the sub-effects render; chromatic runs before ghosting.
        this.primaryEffect.render(renderState);

        this.secondaryEffect.render(renderState);

        DisplayManager.getFramebuffer().blit(renderState, DisplayManager.getBackFramebuffer());
        DisplayManager.swapFramebuffers();

    }

    @Override
    public final void destroy() {
        
    }
}
