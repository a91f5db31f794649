/*
 * Connects the default framebuffer (the screen) to the RenderTarget interface and holds static
 * helpers that turn image files into float color grids and float grids into OpenGL textures. bind,
 * clear and getFramebufferId all refer to framebuffer 0, while blit throws, because the screen is
 * only ever a destination. loadImage produces a grid that createTexture can upload, and
 * ImageSprite chains the two. Both helpers, like clear, need a current GL context on the calling
 * thread.
 */
package com.melbemex.implementation.render;

import com.a.a.util.DeveloperException;
import com.a.a.vector.FloatVolume;
import com.melbemex.implementation.graphics.shader.RenderState;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.DataBufferByte;
import java.awt.image.Raster;
import java.awt.image.WritableRaster;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Hashtable;

import javax.imageio.ImageIO;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL12;
import org.lwjgl.opengl.GL30;

/** Represents the render target corresponding with the screen. */
public class ScreenRenderTarget implements RenderTarget {
    /**
     * Instantiable only by other classes in this package; the shared instance
     * is 'FboRenderTarget.screenTarget.'
     */
    ScreenRenderTarget() {
    }

    @Override
    public final void bind() {
        GL30.glBindFramebuffer(GL30.GL_FRAMEBUFFER, 0);
    }

    @Override
    public final int getFramebufferId() {
        // Matches the 0 that bind passes, so code comparing framebuffer IDs treats the screen like
        // any FBO.
        return 0;
    }

    @Override
    public final void blit(RenderState renderState, RenderTarget target) {
        throw new DeveloperException("Tried to blit display framebuffer");
    }

    @Override
    public final void clear() {
        // Binding first makes the clear reach the screen even if an FBO is still bound from
        // earlier drawing.
        bind();
        GL11.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
        GL11.glClear(GL11.GL_DEPTH_BUFFER_BIT | GL11.GL_COLOR_BUFFER_BIT);
    }

    /**
     * Loads an image from a file as a 'FloatVolume' (3D array of colors
     * between 0 and 1).
     */
    public static FloatVolume loadImage(File imageFile) throws IOException {
        java.awt.image.BufferedImage bufferedImage;
        try (FileInputStream fileStream = new FileInputStream(imageFile)) {
            bufferedImage = ImageIO.read(fileStream);
        }

        int width = bufferedImage.getWidth();
        int height = bufferedImage.getHeight();
        // Indexed [y][x][channel], with channels in RGBA order.
        float[][][] data = new float[height][width][4];

        // Convert the RGB value to a double array of colors and return it.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // getRGB packs the pixel as ARGB in the default sRGB model, one byte per channel.
                int rgbArray = bufferedImage.getRGB(x, y);

                data[y][x][0] = (rgbArray >> 16 & 0xFF) / 255.0f;
                data[y][x][1] = (rgbArray >> 8 & 0xFF) / 255.0f;
                data[y][x][2] = (rgbArray & 0xFF) / 255.0f;
                // The unsigned shift keeps alpha in 0..255; 0x80FF0000 gives red 1.0, green 0,
                // blue 0, alpha 128/255, about 0.502, whereas a signed shift would give a negative
                // value.
                data[y][x][3] = (rgbArray >>> 24) / 255.0f;
            }
        }
        return new GridData(width, height, true, data);
    }

    /** Creates an OpenGL texture from the given image data. */
    public static Texture createTexture(FloatVolume imageData) {
        // Reads the one ID that glGenTextures wrote into the buffer.
        int textureId = GlUtil.generateTexture(1).get();
        float[][][] data = imageData.getData();
        // The texture stays bound so the parameter calls and glTexImage2D below apply to it.
        GL11.glBindTexture(GL11.GL_TEXTURE_2D, textureId);

        /* Assign texture a filtering value. */
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MIN_FILTER,
                GL11.GL_NEAREST);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_MAG_FILTER,
                GL11.GL_NEAREST);

        // Specify texture coordinate wrapping.
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S,
                GL12.GL_CLAMP_TO_EDGE);
        GL11.glTexParameteri(GL11.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T,
                GL12.GL_CLAMP_TO_EDGE);

        // Load the image into the GPU.
        int width = imageData.getWidth();
        int height = imageData.getHeight();
        int alphaBits = 8;
        int redBits = 8;
        int greenBits = 8;
        int blueBits = 8;

        // Alpha is stored but not premultiplied.
        ComponentColorModel colorModel = new ComponentColorModel(ColorSpace.getInstance(ColorSpace.CS_sRGB),
                new int[] {
                        redBits, greenBits, blueBits, alphaBits
                }, true, false, ComponentColorModel.TRANSLUCENT, DataBuffer.TYPE_BYTE);

        // Four interleaved byte bands give width*height*4 bytes in R, G, B, A order, the layout
        // glTexImage2D reads for GL_RGBA and GL_UNSIGNED_BYTE.
        WritableRaster raster = Raster.createInterleavedRaster(DataBuffer.TYPE_BYTE, imageData.getWidth(), imageData.getHeight(), 4, null);
        BufferedImage image = new BufferedImage(colorModel, raster, true, new Hashtable());
        Graphics g = image.getGraphics();

        g.setColor(new Color(0.0f, 0.0f, 0.0f, 0.0f));

        for (int y = 0; y < imageData.getHeight(); y++) {
            for (int x = 0; x < imageData.getWidth(); x++) {
                // java.awt.Color rejects float components outside 0 to 1 with an
                // IllegalArgumentException, so the grid must hold normalized values.
                g.setColor(new Color(imageData.getData()[y][x][0], imageData.getData()[y][x][1], imageData.getData()[y][x][2], imageData.getData()[y][x][3]));
                g.fillRect(x, y, 1, 1);
            }
        }

        // Put the image in a ByteBuffer for OpenGL.
        byte[] imageBytes = ((DataBufferByte) image.getRaster().getDataBuffer()).getData();
        ByteBuffer imageBuffer = ByteBuffer.allocateDirect(imageBytes.length);
        imageBuffer.order(ByteOrder.nativeOrder());
        imageBuffer.put(imageBytes, 0, imageBytes.length);
        // Flipping resets the position to 0 and the limit to the byte count, so OpenGL reads the
        // whole image.
        imageBuffer.flip();

        // Make the OpenGL call to assign the buffer to a texture ID.
        GL11.glTexImage2D(GL11.GL_TEXTURE_2D, 0, GL11.GL_RGBA, width, height, 0,
                GL11.GL_RGBA, GL11.GL_UNSIGNED_BYTE, imageBuffer);
        // Width and height are passed twice, and the original float grid is kept as the texture's
        // data.
        return new GLTexture(textureId, width, height, width, height, true, data);
    }
}
