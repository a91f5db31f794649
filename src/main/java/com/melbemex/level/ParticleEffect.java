package com.melbemex.level;

import com.a.a.vector.ColorF;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;
import com.game.engine.PhysicsBody;
import com.game.engine.RenderTarget;
import com.melbemex.implementation.RealModel;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.resources.AssetManager;

/**
 * Short-lived pixel effect drawn from a small sprite: the burst where a shot hits, the sphere of
 * an explosion. Every pixel of the sprite becomes a square; the squares move apart and fade out
 * over the lifetime, and the whole effect drifts on with a share of the given velocity.
 */
public final class ParticleEffect extends PhysicsBody {
    private final RenderTarget image;
    private final float pixelSize;
    private final float lifetime;
    private float age = 0;
    private final ColorF tint = new ColorF();
    private final RealModel pixel = AssetManager.getModel("pixel");
    private final Vector3 drift = new Vector3();

    private ParticleEffect(String sprite, float pixelSize, Vector2 position, Vector2 velocity,
            float driftFactor, float lifetime) {
        super(position);
        this.depth = 8;
        this.image = AssetManager.getSprite(sprite);
        this.pixelSize = pixelSize;
        this.lifetime = lifetime;
        setVelocity(drift.setFrom(velocity).scale(driftFactor));
    }

    /**
     * Burst where a shot hits: one unit per pixel, the size of a plain shot. It keeps driftFactor
     * times the shot's velocity and is gone after lifetime seconds.
     */
    public static ParticleEffect createBurst(Vector2 position, Vector2 velocity, float driftFactor,
            float lifetime) {
        return new ParticleEffect("effects/burst", 1, position, velocity, driftFactor, lifetime);
    }

    /**
     * Sphere of an explosion: 18 units per pixel, so the 8 pixel sprite spans the 144 units of an
     * explosion's hit circle.
     */
    public static ParticleEffect createSphere(Vector2 position, Vector2 velocity, float driftFactor,
            float lifetime) {
        return new ParticleEffect("effects/sphere", 18, position, velocity, driftFactor, lifetime);
    }

    @Override
    public void update(float dt) {
        super.update(dt);
        age += dt;
        if (age >= lifetime) {
            tryDestroy();
        }
    }

    @Override
    public void render(RenderState state) {
        float progress = Math.min(1, age / lifetime);
        // Squares start side by side and end twice as far apart, at zero alpha.
        float spacing = pixelSize * (1 + progress);
        int w = image.getWidth();
        int h = image.getHeight();
        state.push();
        state.setShader(DisplayManager.materialShader);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                tint.setFromArray(image.getData()[y][x]);
                if (tint.alpha <= 0) continue;
                tint.alpha *= 1 - progress;
                state.push();
                state.setColor(tint);
                state.translate(getPosition().getX() + spacing * (x - w / 2f),
                        getPosition().getY() + spacing * (y - h / 2f), -3);
                state.uniformScale(pixelSize);
                pixel.render(state);
                state.pop();
            }
        }
        state.pop();
    }
}
