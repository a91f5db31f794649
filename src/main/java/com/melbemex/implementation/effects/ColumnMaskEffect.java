/*
 * Glitch post-effect that marks a few random full-height columns in a 32 × 24 bit grid and passes
 * the packed rows to the glitch shader as the int array map. The constructor sets the column count
 * from this class's scheduler strength and the game difficulty. update redraws the mask from a new
 * seed after a random wait. render uploads the mask only after generateMask flags it dirty, then
 * blits through the shader with the glow texture on unit 1.
 */
package com.melbemex.implementation.effects;

import static org.lwjgl.opengl.GL11.*;
import static org.lwjgl.opengl.GL13.*;

import com.a.a.util.MathUtil;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.render.GlUtil;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.graphics.shader.ShaderProgram;
import com.melbemex.level.ShapeGenerator;

import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.util.Random;

public class ColumnMaskEffect extends FramebufferEffect {

    private int columnCount;

    private float intervalScale;
    private float intervalOffset;

    private float elapsed = 0.0f;
    private float nextUpdate;

    private IntBuffer maskBuffer;
    private boolean maskDirty = false;

    /**
     * Shared by all instances: only the first construction, while the id is still -1, allocates
     * the empty 256 × 256 RGBA8 texture.
     */
    private static int textureId = -1;

    public ColumnMaskEffect() {
        super(DisplayManager.glitchShader);
        int width = 256;
        int height = 256;

        if (textureId == -1) {
            textureId = glGenTextures();
            glBindTexture(GL_TEXTURE_2D, textureId);
            glTexImage2D(GL_TEXTURE_2D, 0, GL_RGBA8, width, height, 0, GL_RGBA, GL_UNSIGNED_BYTE, (ByteBuffer) null);
            glBindTexture(GL_TEXTURE_2D, 0);
        }

        this.maskBuffer = GlUtil.newIntBuffer(24);

        // columnCount is still 0 here, so this first mask has no bits set and only marks the
        // buffer dirty.
        this.generateMask(2L);

        float intensity = ShapeGenerator.getCurrentGame().getEffectScheduler().getStrength(getClass());

        if (intensity < 1.0f) {
            this.columnCount = 0;
            return;
        }

        this.intervalScale = 10.0f;
        this.intervalOffset = 5.0f;

        float difficulty = ShapeGenerator.getCurrentGame().getDifficulty();

        float factor = 0.002f;

        // Example: intensity 50 and difficulty 30 give 1500 × 0.002 = 3 columns. A product under
        // 500 truncates to 0 and is raised to 1.
        this.columnCount = ShapeGenerator.clampInt((int) (intensity * difficulty * factor), 1, 6);
    }

    @Override
    public final void update(float delta) {

        this.elapsed += delta;

        // nextUpdate starts at 0, so the first positive delta already draws a new mask; later
        // waits are nextFloat × 10 + 5.
        if (elapsed > nextUpdate) {
            elapsed = 0.0f;
            nextUpdate = MathUtil.nextFloat() * intervalScale + intervalOffset;
            generateMask(MathUtil.nextLong());
        }
    }

    private void generateMask(long seed) {

        Random rand = new Random(seed);

        final int rectHeight = 24;

        final int columns = 32;

        final int offsetY = 0;
        final int rectWidth = 1;

        boolean[][] bits = new boolean[24][32];

        for (int k = 0; k < columnCount; ++k) {
            // nextInt(31) yields 0 to 30, so column 31 is never marked, and repeated picks
            // overlap.
            int offsetX = rand.nextInt(columns - 1);
            System.out.println("Drawing: " + offsetX + "/" + offsetY + " : " + rectWidth + "/" + rectHeight);

            for (int y = 0; y < rectHeight; ++y) {
                for (int x = 0; x < rectWidth; ++x) {
                    bits[y + offsetY][x + offsetX] = true;
                }
            }
        }

        // pack each row of the grid into one int, one bit per column
        this.maskBuffer.rewind();
        for (int y = 0; y < 24; ++y) {

            int value = 0;

            for (int x = 0; x < 32; ++x) {
                value = value << 1;
                // Row y reads grid row 23 − y. Column 31 is shifted in first and ends at bit 31,
                // so column c lands on bit c; column 3 alone gives 8.
                if (bits[23 - y][31 - x]) {
                    value = value | 1;
                }
            }

            this.maskBuffer.put(value);
        }
        // Rewind again so the upload reads all 24 values from index 0.
        this.maskBuffer.rewind();

        this.maskDirty = true;
    }

    @Override
    public final void render(RenderState renderState) {

        // A count of 0 means intensity was below 1, so nothing is drawn.
        if (this.columnCount == 0) {
            return;
        }

        ShaderProgram shader = DisplayManager.glitchShader;
        renderState.setShader(shader);

        if (this.maskDirty) {
            shader.setIntArray("map", this.maskBuffer);
            this.maskDirty = false;
        }

        glActiveTexture(GL_TEXTURE1);
        glBindTexture(GL_TEXTURE_2D, DisplayManager.getGlowFramebuffer().getTextureID());

        glActiveTexture(GL_TEXTURE0);
        DisplayManager.getFramebuffer().blit(renderState, DisplayManager.getBackFramebuffer());

        // unbind extra texture
        glActiveTexture(GL_TEXTURE1);
        glBindTexture(GL_TEXTURE_2D, 0);
        glActiveTexture(GL_TEXTURE0);
        DisplayManager.swapFramebuffers();
    }
}
