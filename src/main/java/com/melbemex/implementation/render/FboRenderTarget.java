package com.melbemex.implementation.render;

import com.a.a.util.MathUtil;
import com.melbemex.implementation.RealModel;
import com.melbemex.implementation.graphics.shader.RenderState;

import java.nio.ByteBuffer;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL14;
import org.lwjgl.opengl.GL30;
import org.lwjgl.opengl.OpenGLException;

/**
 * A render target bound to a framebuffer object (FBO).
 */
public final class FboRenderTarget implements RenderTarget {
    /** The render target for the screen. */
    public static final RenderTarget screenTarget = new ScreenRenderTarget();

    /**
     * Sets state to use the default framebuffer (that is to say, the screen)
     * as the global render target.
     */
    public static void unbindFramebuffer() {
        // Name 0 is OpenGL's default framebuffer.
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, 0);
    }

    /** A sprite for blitting render targets after they've been drawn. */
    public static RealModel blitSprite;

    static {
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

        // Both triangles wind counter-clockwise with x right and y up, the reverse of GlUtil's
        // quad. This matters when face culling is on.
        short[] indices = new short[] {
                0, 2, 1,
                1, 2, 3
        };

        blitSprite = new RealModel(DisplayManager.materialVertexFormat);
        blitSprite.setVertices(vertices);
        blitSprite.setTexCoords(texCoords);
        blitSprite.setIndices(indices);
    }

    /** Creates a new render target with default formatting and a given size. */
    public FboRenderTarget(Size size) {
        // The texture may be larger than the requested size. scaleX and scaleY record the fraction
        // in use: 800 requested in a 1024 texture gives 0.78125.
        width = MathUtil.nextPowerOfTwo(size.getWidth());
        height = MathUtil.nextPowerOfTwo(size.getHeight());

        // The 1.0f factor forces float division. Integer division would give 0 whenever the
        // texture is larger than the requested size.
        scaleX = 1.0f * size.getWidth() / width;
        scaleY = 1.0f * size.getHeight() / height;

        DisplayManager.checkGlError();
        try {
            // Bind the frame-buffer.
            framebufferId = GL30.glGenFramebuffers();
            GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, framebufferId);
            DisplayManager.checkGlError();

            // Create the texture.
            int newTextureId = GL11.glGenTextures();
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, newTextureId);
            // Nearest filtering and edge clamping make each sample take a single texel. Samples
            // never wrap to the opposite edge.
            GL30.glTexParameterIi(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S, GL12.GL_CLAMP_TO_EDGE);
            GL30.glTexParameterIi(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL12.GL_CLAMP_TO_EDGE);
            GL30.glTexParameterIi(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER, GL11.GL_NEAREST);
            GL30.glTexParameterIi(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER, GL11.GL_NEAREST);
            // Null data allocates storage without uploading pixels. Contents are undefined until
            // the target is cleared or drawn into.
            GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA8, width, height, 0,
                    GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, (ByteBuffer) null);
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
            textureId = newTextureId;
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
            DisplayManager.checkGlError();

            // Attach the texture to the frame-buffer.
            GL30.glFramebufferTexture2D(
                    GL30.GL_FRAMEBUFFER,
                    GL30.GL_COLOR_ATTACHMENT0,
                    GL11.GL_TEXTURE_2D,
                    textureId,
                    0
            );
            DisplayManager.checkGlError();
            GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);

            // Create the depth-buffer.
            depthBufferId = GL30.glGenRenderbuffers();
            // The 24-bit depth buffer has the same width and height as the colour texture.
            GL30.glBindRenderbuffer(GL30.GL_RENDERBUFFER, depthBufferId);
            GL30.glRenderbufferStorage(
                    GL30.GL_RENDERBUFFER,
                    GL14.GL_DEPTH_COMPONENT24,
                    width,
                    height
            );

            // Attach they depth-buffer to the frame-buffer.
            GL30.glFramebufferRenderbuffer(
                    GL30.GL_FRAMEBUFFER,
                    GL30.GL_DEPTH_ATTACHMENT,
                    GL30.GL_RENDERBUFFER,
                    depthBufferId
            );
            DisplayManager.checkGlError();

            // Unbind the render-buffer for safety.
            GL30.glBindRenderbuffer(GL30.GL_RENDERBUFFER, 0);
            DisplayManager.checkGlError();

            /* Check whether the frame-buffer is complete by testing its
             * specified state against the given standard (see GL spec).
             */
            int framebufferStatus = GL30.glCheckFramebufferStatus(GL30.GL_FRAMEBUFFER);
            // Every status except COMPLETE throws, so a constructed target always has a complete
            // framebuffer.
            switch (framebufferStatus) {
                case GL30.GL_FRAMEBUFFER_COMPLETE:
                    break;

                case GL30.GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT:
                    throw new RuntimeException("FrameBuffer: " + framebufferId
                            + ", has caused a GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT exception");

                case GL30.GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT:
                    throw new RuntimeException("FrameBuffer: " + framebufferId
                            + ", has caused a GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT exception");

                case GL30.GL_FRAMEBUFFER_INCOMPLETE_READ_BUFFER:
                    throw new RuntimeException("FrameBuffer: " + framebufferId
                            + ", has caused a GL_FRAMEBUFFER_INCOMPLETE_READ_BUFFER exception");

                case GL30.GL_FRAMEBUFFER_INCOMPLETE_DRAW_BUFFER:
                    throw new RuntimeException("FrameBuffer: " + framebufferId
                            + ", has caused a GL_FRAMEBUFFER_INCOMPLETE_DRAW_BUFFER exception");

                default:
                    throw new RuntimeException(
                            "Unexpected reply from glCheckFramebufferStatus: "
                            + framebufferStatus
                    );
            }
        }
        // Free acquired objects from the GPU if an exception is thrown.
        catch (OpenGLException e) {
            // Fields still at ID_NONE were never generated and are skipped. The original exception
            // is rethrown afterwards.
            if (framebufferId != ID_NONE)
                GL30.glDeleteFramebuffers(framebufferId);

            if (textureId != ID_NONE)
                GL11.glDeleteTextures(textureId);

            if (depthBufferId != ID_NONE)
                GL30.glDeleteRenderbuffers(depthBufferId);
            throw e;
        }
        // Unbind the frame-buffer.
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, 0);
    }

    @Override
    public final void bind() {
        // Texture 0 is bound because sampling a texture while drawing into it gives undefined
        // results in OpenGL.
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, framebufferId);
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, 0);
    }

    @Override
    public final void clear() {
        bind();
        // Clears to transparent black, so a cleared target blitted under blend mode 0 leaves the
        // destination unchanged. The clear colour is global GL state and stays set afterwards.
        GL11.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT | GL11.GL_COLOR_BUFFER_BIT);
    }

    /** Destroys the render target. */
    public final void destroy() {
        // The IDs keep their values, so this target must not be bound or drawn after this call.
        GL30.glDeleteFramebuffers(framebufferId);
        GL30.glDeleteRenderbuffers(depthBufferId);
        GL11.glDeleteTextures(textureId);
    }

    /** Binds the associated texture. */
    public final void bindTexture() {
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);
    }

    /** Draws the associated texture. */
    public final void drawTexture(RenderState renderState) {
        DisplayManager.checkGlError();
        bindTexture();
        DisplayManager.checkGlError();
        renderState.push();
        // The quad covers the whole texture (width by height, not the requested size), multiplied
        // by renderState.getScale().
        renderState.scale(
                width * renderState.getScale(),
                height * renderState.getScale(),
                1.0f
        );
        blitSprite.render(renderState);
        renderState.pop();
        DisplayManager.checkGlError();
    }

    @Override
    public final void blit(RenderState renderState, RenderTarget target) {
        // Disable 3D rendering.
        GL11.glDisable(GL11.GL_DEPTH_TEST);

        // Set the render state for blitting.
        renderState.pushProjection();
        // The unit blit quad is larger than this projection. With scaleX 0.78125, texture
        // coordinate 0.78125 lands on the right edge, so exactly the requested 800 of 1024 texels
        // fill the viewport.
        renderState.setOrthographic(
                0.0f, scaleX,
                0.0f, scaleY,
                -100.0f, 100.0f
        );
        // Order matters here. A target's bind may bind texture 0 (FboRenderTarget.bind does), so
        // bindTexture must come after it.
        target.bind();
        bindTexture();
        renderState.push();
        // The identity transform makes the blit ignore the caller's model transform; the pop below
        // restores it.
        renderState.loadIdentity();

        // Draw the blit sprite.
        blitSprite.render(renderState);

        // Return the render state to its previous state.
        renderState.pop();
        // Pairs with pushProjection above.
        renderState.popProjection();

        // Re-enable 3D rendering.
        DisplayManager.checkGlError();
        // Depth testing is enabled on return even if it was off before blit.
        GL11.glEnable(GL11.GL_DEPTH_TEST);
    }

    @Override
    public final int getFramebufferId() {
        return framebufferId;
    }

    /** @return the ID of the associated texture. */
    public final int getTextureID() {
        return textureId;
    }

    /** Marks an ID that has not been generated yet. */
    private static final int ID_NONE = -42;

    /** The ID of the frame-buffer. */
    private int framebufferId = ID_NONE;

    /** The ID of the associated depth-buffer. */
    private int depthBufferId = ID_NONE;

    /** The ID of the associated texture. */
    private int textureId = ID_NONE;

    /** The width, in pixels, of the render target. */
    private int width;

    /** The height, in pixels, of the render target. */
    private int height;

    /** The x-scale to map clip-space to texels. */
    private float scaleX;

    /** The y-scale to map clip-space to texels. */
    private float scaleY;
}
