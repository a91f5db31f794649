package com.melbemex.level;

import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;
import com.game.engine.PhysicsBody;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.render.GlUtil;
import com.melbemex.implementation.render.ImageSprite;
import com.melbemex.implementation.resources.AssetManager;

/**
 * Short-lived distortion drawn from a small sprite: the burst where a shot hits, the sphere of
 * an explosion. It shows only through DistortEffect, which draws its sprite into the offset
 * buffer: the sprite grows to twice its size and fades out over the lifetime, and the whole
 * effect drifts on with a share of the given velocity.
 */
public final class ParticleEffect extends PhysicsBody implements Renderable {
    private final ImageSprite image;
    private final float pixelSize;
    private final float lifetime;
    private float age = 0;
    private final Vector3 drift = new Vector3();

    private ParticleEffect(String sprite, float pixelSize, Vector2 position, Vector2 velocity,
            float driftFactor, float lifetime) {
        super(position);
        this.depth = 8;
        this.image = (ImageSprite) AssetManager.getSprite(sprite);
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

    /** Draws nothing in the world pass: the effect is only seen as the distortion of renderDistortion. */
    @Override
    public void render(RenderState state) {
    }

    /** Draws the sprite with the distortShader that DistortEffect has set, at this position. */
    @Override
    public void renderDistortion(RenderState state) {
        float progress = Math.min(1, age / lifetime);
        float w = pixelSize * (1 + progress) * image.getWidth();
        float h = pixelSize * (1 + progress) * image.getHeight();
        state.push();
        image.getTexture().bind();
        state.setColorComponents(1, 1, 1, 1 - progress);
        state.translate(getPosition().getX() - w / 2, getPosition().getY() - h / 2, 0);
        GlUtil.drawQuadAt(state, w, h);
        state.pop();
    }
}
