package com.melbemex.levels;

import com.game.engine.BaseEntity;
import com.melbemex.implementation.graphics.shader.RenderState;

/**
 * A pulse effect. As a BaseEntity.
 */
final class PulseEffect extends BaseEntity {

    // The initial phase is -3, ensuring that
    // 3 seconds pass before the pulse starts
    private float phase = -3.0f;
    
    // pulse frequency
    private float frequency = 0.25f;

    @Override
    public final void render(final RenderState renderState) {
        // Nothing to render
    }
    
    @Override
    public final void update(final float delta) {        
        // Phase is never reset, so the pulse runs once: from phase 0 to 1/frequency = 4 s the
        // offset climbs from 0 to 2π, and after that it is held at 0.
        phase += delta;
        // in the beginning: do nothing
        if(phase < 0) {
            return;
        } else if (phase > (1.0f / frequency)) {
            // at end of pulse: reset camera angle
            stage.setCameraAngle(0);
            return;
        }        
        // the camera angle grows with the phase of the pulse
        stage.setCameraAngle(2 * (float) Math.PI * phase * frequency);                
    }
    
    @Override
    public final void dispose() { }
}
