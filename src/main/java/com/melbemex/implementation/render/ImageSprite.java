package com.melbemex.implementation.render;

import com.game.engine.RenderTarget;
import com.a.a.vector.FloatVolume;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;
import com.melbemex.implementation.RealModel;
import com.melbemex.implementation.graphics.shader.RenderState;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.lwjgl.opengl.GL11;

/**
 * An image resource backed by a GL texture plus its pixel data. Construction uploads the texture,
 * so a current GL context is required.
 */
public final class ImageSprite implements RenderTarget {
    public ImageSprite(FloatVolume image) {
        loadTexture(image);
    }

    public ImageSprite(File imageFile) {
        this.sourceFile = imageFile;
        try {
            // A file that cannot be read ends the construction, so no sprite is left without a
            // texture.
            loadTexture(ScreenRenderTarget.loadImage(sourceFile));
        } catch (IOException e) {
            throw new UncheckedIOException("could not read " + sourceFile, e);
        }
    }

    private void loadTexture(FloatVolume image) {
        texture = ScreenRenderTarget.createTexture(image);
        // This texture stays bound after construction.
        texture.bind();
        textureWidth = texture.getWidth();
        textureHeight = texture.getHeight();

        scale.x = 1.0f * textureWidth / texture.getTextureWidth();
        scale.y = 1.0f * textureHeight / texture.getTextureHeight();

        pixelData = texture.getData();
    }

    @Override
    public final void free() {
        // Only the GL texture is deleted; pixelData stays readable.
        GL11.glDeleteTextures(texture.getTextureID());
    }

    public final void drawAtPosition(RenderState renderState, Vector2 position) {
        renderState.push();

        // Bind the GLTexture and shader.
        texture.bind();
        renderState.setShader(DisplayManager.materialTextureShader);
        renderState.translate(position.getX(), position.getY(), position.getZ());

        // The unit quad is scaled to the image's pixel size: a 64 by 32 image draws a 64 by 32
        // quad from the translated position.
        renderState.scale(textureWidth, textureHeight, 1.0f);
        imageQuadSprite.render(renderState);

        renderState.pop();
    }

    /** @return the image height, in pixels. */
    @Override
    public final int getHeight() {
        return textureHeight;
    }

    /** @return the image's color data. */
    @Override
    public final float[][][] getData() {
        return pixelData;
    }

    /** @return the Texture (i.e. this image data's texture). */
    public final Texture getTexture() {
        return texture;
    }

    /** @return the image width, in pixels. */
    @Override
    public final int getWidth() {
        return textureWidth;
    }

    /**
     * The texture holding the image.
     */
    private Texture texture;

    /**
     * The 3D array representation of the image's color data.
     * First index is y coordinate (height), second is x coordinate (width),
     * and third coordinate is RGBA. RGB Components are normalized to [0,1].
     */
    private float[][][] pixelData;

    /** The scale of the image. */
    private Vector3 scale = new Vector3();

    /** The width, in pixels, of the image. */
    private int textureWidth;

    /** The height, in pixels, of the image. */
    private int textureHeight;

    /** A sprite for accurately displaying images. */
    private static RealModel imageQuadSprite;

    static {
        DisplayManager.checkGlError();
        float[] vertices = new float[] {
                0.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f,
                1.0f, 0.0f, 0.0f,
                1.0f, 1.0f, 0.0f
        };

        float[] texCoords = new float[] {
                0.0f, 0.0f,
                0.0f, 1.0f,
                1.0f, 0.0f,
                1.0f, 1.0f
        };

        short[] indices = new short[] {
                0, 1, 2,
                3, 2, 1
        };

        // Same quad and winding as GlUtil's. Texture coordinates are set separately.
        imageQuadSprite = new RealModel(DisplayManager.materialVertexFormat, vertices, indices);
        imageQuadSprite.setTexCoords(texCoords);
    }

    /** The file this image corresponds to (the source of its color data). */
    private File sourceFile;
}
