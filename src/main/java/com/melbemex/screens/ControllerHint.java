/*
 * Draws the "intro/controller" sprite centred on the body's position at half scale, tinted by an
 * alpha value. It draws nothing once alpha is zero or below. Drawing happens inside a push and
 * pop, so its shader, translation and scale do not carry over to the caller.
 */
package com.melbemex.screens;

import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.render.ImageSprite;
import com.melbemex.implementation.resources.AssetManager;
import com.game.engine.PhysicsBody;

public final class ControllerHint extends PhysicsBody {
    private ImageSprite image = (ImageSprite) AssetManager.getSprite("intro/controller");
    private float scale;
    private float alpha = 1f;

    public ControllerHint(Vector2 position) {
        this(position, 0.5f, 1f);
    }

    private ControllerHint(Vector2 position, float scale, float alpha) {
        super(position);
        this.depth = 16;
        this.scale = 0.5f;
    }

    @Override
    public final void render(RenderState rs) {
        if (alpha <= 0.0) {
            return;
        }

        rs.push();

        rs.setShader(DisplayManager.materialTextureNoLightShader);

        rs.translate(getPosition().getX(), getPosition().getY(), -50f);
        rs.uniformScale(scale);

        rs.setColorComponents(1f, 1f, 1f, alpha);
        // Shifting back by half the image size after scaling puts the image's centre, not its
        // corner, on the position.
        rs.translate(-image.getWidth() / 2f, -image.getHeight() / 2f, 0f);
        image.drawAtPosition(rs, Vector3.ZERO);

        rs.pop();
    }
}
