package com.melbemex.implementation.render;

import com.a.a.util.MathUtil;
import com.a.a.vector.Vector3;
import com.melbemex.implementation.RealModel;
import com.melbemex.implementation.graphics.shader.RenderState;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

import org.ejml.data.DenseMatrix64F;
import org.ejml.ops.CommonOps;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL15;

/**
 * OpenGL helper methods: native buffers, transformation matrices, and common
 * GL state.
 */
public final class GlUtil {

    /**
     * Shared scratch matrices. Each builder below overwrites and returns the same instance, so a
     * caller must use or copy the result before calling that builder again. Calls from several
     * threads would overwrite each other's results.
     */
    private static DenseMatrix64F translationMatrix;
    private static DenseMatrix64F scaleMatrix;
    private static DenseMatrix64F rotationMatrix;
    private static DenseMatrix64F perspectiveMatrix;
    private static DenseMatrix64F orthoMatrix;
    private static DenseMatrix64F viewMatrix;

    /** A model that renders a square. */
    private static RealModel quadSprite;

    static {
        translationMatrix = new DenseMatrix64F(4, 4);
        scaleMatrix = new DenseMatrix64F(4, 4);
        rotationMatrix = new DenseMatrix64F(4, 4);
        // Translation and scale start as identity. Later calls write only their last column or
        // diagonal, so every other entry stays identity. Rotation is fully rewritten on each call.
        CommonOps.setIdentity(translationMatrix);
        CommonOps.setIdentity(scaleMatrix);
        CommonOps.setIdentity(rotationMatrix);

        /* A simple model that draws a unit square from (0,0) to (1,1). */
        float[] vertices = new float[] {
                0.0f, 0.0f, 0.0f,
                0.0f, 1.0f, 0.0f,
                1.0f, 0.0f, 0.0f,
                1.0f, 1.0f, 0.0f
        };

        // Texture coordinates equal the vertex x and y, so the whole texture maps onto the quad.
        float[] texCoords = new float[] {
                0.0f, 0.0f,
                0.0f, 1.0f,
                1.0f, 0.0f,
                1.0f, 1.0f
        };

        // Two triangles meet on the diagonal between vertices 1 and 2. Both triangles have the
        // same winding.
        short[] indices = new short[] {
                0, 1, 2,
                3, 2, 1
        };

        // This runs in the static initialiser, so DisplayManager.materialVertexFormat must be
        // ready the first time GlUtil is touched.
        quadSprite = new RealModel(DisplayManager.materialVertexFormat);
        quadSprite.setVertices(vertices);
        quadSprite.setTexCoords(texCoords);
        quadSprite.setIndices(indices);

        perspectiveMatrix = new DenseMatrix64F(4, 4);
        orthoMatrix = new DenseMatrix64F(4, 4);
        viewMatrix = new DenseMatrix64F(4, 4);
        // These fields are declared further down without initialisers. Static initialisation runs
        // in textual order, so adding an initialiser to those declarations would replace these
        // values after this block.
        rotationData = new double[16];
        forwardVector = new Vector3();
        targetUpVector = new Vector3();
        sideVector = new Vector3();
        trueUpVector = new Vector3();
    }

    /**
     * @return a new 'FloatBuffer' from a corresponding native/OpenGL-friendly
     * 'DirectFloatBuffer' that has the given 'capacity.'
     */
    public static FloatBuffer newFloatBuffer(int capacity) {
        // 4 bytes per float
        return allocateNativeBytes(4 * capacity).asFloatBuffer();
    }

    /**
     * @return a new 'ShortBuffer' from a corresponding native/OpenGL-friendly
     * 'ShortDirectByteBuffer' that has the given 'capacity.'
     */
    public static ShortBuffer newShortBuffer(int capacity) {
        // 2 bytes per short
        return allocateNativeBytes(2 * capacity).asShortBuffer();
    }

    /**
     * Does nothing.
     */
    public static void doNothing() {
        return;
    }

    /**
     * @return an 'IntBuffer' with a unique ID, suitable for use with
     * 'OpenGL.'
     */
    public static IntBuffer generateBuffer(int id) {
        // LWJGL fills the buffer's remaining entries, here one, without moving its position, so
        // get() returns the new name.
        IntBuffer returnBuffer = newIntBuffer(1);
        GL15.glGenBuffers(returnBuffer);
        return returnBuffer;
    }

    /**
     * @return an 'IntBuffer' with a unique ID, suitable for use with
     * 'OpenGL.'
     */
    public static IntBuffer generateTexture(int id) {
        IntBuffer returnBuffer = newIntBuffer(1);
        GL11.glGenTextures(returnBuffer);
        return returnBuffer;
    }

    /**
     * Allocates and returns a new 'ByteBuffer' from a direct (native)
     * byte buffer with the given 'capacity.'
     */
    private static ByteBuffer allocateNativeBytes(int capacity) {
        // LWJGL's GL calls need direct buffers. Native order lets GL read the values without byte
        // swapping.
        return ByteBuffer.allocateDirect(capacity).order(ByteOrder.nativeOrder());
    }

    /**
     * @return a new 'IntBuffer' from a corresponding native-friendly
     * 'DirectIntegerBuffer' that has the given 'capacity.'
     */
    public static IntBuffer newIntBuffer(int capacity) {
        // 4 bytes per integer
        return allocateNativeBytes(4 * capacity).asIntBuffer();
    }

    /**
     * Fills the given 'glBuffer' with all the components of the given square
     * 'matrix' in column-major order, converted to 'float's.
     */
    public static FloatBuffer fillMatrixBuffer(
            DenseMatrix64F matrix, FloatBuffer glBuffer, int size
    ) {
        // Column-major order: for size 4, i = 4 reads row 0, column 1, and i = 5 reads row 1,
        // column 1. The buffer needs size * size floats of room, or put throws
        // BufferOverflowException. The final rewind leaves position 0 for the GL call.
        glBuffer.rewind();
        for (int i = 0; i < size * size; i++) {
            glBuffer.put((float) matrix.get(i % size, i / size));
        }
        glBuffer.rewind();
        return glBuffer;
    }

    private static double[] rotationData;
    private static double cosAngle, sinAngle;
    /** @return a matrix that rotates 'angle' degrees about a given axis. */
    public static DenseMatrix64F axisRotationMatrix(
            float angle, float x, float y, float z
    ) {
        // Converts degrees to radians: 90 * 0.017453292 ≈ 1.5708. The axis (x, y, z) is used as
        // given and must already be unit length.
        cosAngle = Math.cos(angle * 0.017453292f);
        sinAngle = Math.sin(angle * 0.017453292f);
        // Filled as row * 4 + column, matching DenseMatrix64F's row-major layout.
        rotationData[0 * 4 + 0] = cosAngle + x * x * (1 - cosAngle);
        rotationData[0 * 4 + 1] = x * y * (1 - cosAngle) - z * sinAngle;
        rotationData[0 * 4 + 2] = x * z * (1 - cosAngle) + y * sinAngle;
        rotationData[0 * 4 + 3] = 0;
        rotationData[1 * 4 + 0] = y * x * (1 - cosAngle) + z * sinAngle;
        rotationData[1 * 4 + 1] = cosAngle + y * y * (1 - cosAngle);
        rotationData[1 * 4 + 2] = y * z * (1 - cosAngle) - x * sinAngle;
        rotationData[1 * 4 + 3] = 0;
        rotationData[2 * 4 + 0] = z * x * (1 - cosAngle) - y * sinAngle;
        rotationData[2 * 4 + 1] = z * y * (1 - cosAngle) + x * sinAngle;
        rotationData[2 * 4 + 2] = cosAngle + z * z * (1 - cosAngle);
        rotationData[2 * 4 + 3] = 0;
        rotationData[3 * 4 + 0] = 0;
        rotationData[3 * 4 + 1] = 0;
        rotationData[3 * 4 + 2] = 0;
        rotationData[3 * 4 + 3] = 1;
        rotationMatrix.setData(rotationData);

        return rotationMatrix;
    }

    /** @return a matrix that scales the given x, y, and z. */
    public static DenseMatrix64F scaleMatrix(float x, float y, float z) {
        // Only the diagonal is set. Earlier calls' values are overwritten, and the off-diagonal
        // entries stay zero.
        scaleMatrix.set(0, 0, x);
        scaleMatrix.set(1, 1, y);
        scaleMatrix.set(2, 2, z);
        return scaleMatrix;
    }

    /** @return a matrix that translates given x, y, and z. */
    public static DenseMatrix64F translationMatrix(float x, float y, float z) {
        // Only the last column is set, so the upper-left 3x3 block stays identity.
        translationMatrix.set(0, 3, x);
        translationMatrix.set(1, 3, y);
        translationMatrix.set(2, 3, z);
        return translationMatrix;
    }

    private static Vector3 forwardVector;
    private static Vector3 targetUpVector;
    private static Vector3 sideVector;
    private static Vector3 trueUpVector;
    /**
     * @return a view matrix given the eye position, the center, and an up
     * vector.
     */
    public static DenseMatrix64F lookAtMatrix(
            float eyeX, float eyeY, float eyeZ, float centerX, float centerY,
            float centerZ, float upX, float upY, float upZ
    ) {
        // This local shadows the field of the same name; both refer to the shared scratch matrix.
        DenseMatrix64F viewMatrix = GlUtil.viewMatrix;
        forwardVector
                .set(centerX - eyeX, centerY - eyeY, centerZ - eyeZ)
                .normalize();
        targetUpVector.set(upX, upY, upZ).normalize();

        // forward × up gives side, made unit length, and side × forward gives a unit up vector at
        // right angles to both. If up is parallel to forward, side is zero and the matrix collapses.
        Vector3.cross(forwardVector, targetUpVector, sideVector).normalize();
        Vector3.cross(sideVector, forwardVector, trueUpVector);
        viewMatrix.set(0, 0, sideVector.x);
        viewMatrix.set(1, 0, sideVector.y);
        viewMatrix.set(2, 0, sideVector.z);
        viewMatrix.set(3, 0, 0.0);
        viewMatrix.set(0, 1, trueUpVector.x);
        viewMatrix.set(1, 1, trueUpVector.y);
        viewMatrix.set(2, 1, trueUpVector.z);
        viewMatrix.set(3, 1, 0.0);
        viewMatrix.set(0, 2, -forwardVector.x);
        viewMatrix.set(1, 2, -forwardVector.y);
        viewMatrix.set(2, 2, -forwardVector.z);
        viewMatrix.set(3, 2, 0.0);
        viewMatrix.set(0, 3, eyeX);
        viewMatrix.set(1, 3, eyeY);
        viewMatrix.set(2, 3, eyeZ);
        viewMatrix.set(3, 3, 1);

        return viewMatrix;
    }

    /**
     * @return an orthographic matrix from the given left bound, right bound,
     * bottom bound, top bound, near bound, and far bound.
     */
    public static DenseMatrix64F orthoMatrix(
            float left, float right, float bottom, float top, float nearVal,
            float farVal
    ) {
        DenseMatrix64F orthoMatrix = GlUtil.orthoMatrix;
        // Maps [left, right] onto [-1, 1]. Left 0 and right 800 give scale 0.0025 and offset -1.
        // Equal bounds divide by zero.
        orthoMatrix.set(0, 0, 2.0 / (right - left));
        orthoMatrix.set(0, 1, 0);
        orthoMatrix.set(0, 2, 0);
        orthoMatrix.set(0, 3, -(right + left) / (right - left));
        orthoMatrix.set(1, 0, 0);
        orthoMatrix.set(1, 1, 2.0 / (top - bottom));
        orthoMatrix.set(1, 2, 0);
        orthoMatrix.set(1, 3, -(top + bottom) / (top - bottom));
        orthoMatrix.set(2, 0, 0);
        orthoMatrix.set(2, 1, 0);
        // z = -nearVal maps to -1 and z = -farVal maps to +1, so the view looks down negative z.
        orthoMatrix.set(2, 2, -2.0 / (farVal - nearVal));
        orthoMatrix.set(2, 3, -(farVal + nearVal) / (farVal - nearVal));
        orthoMatrix.set(3, 0, 0);
        orthoMatrix.set(3, 1, 0);
        orthoMatrix.set(3, 2, 0);
        orthoMatrix.set(3, 3, 1);

        return orthoMatrix;
    }

    /**
     * @return a perspective matrix given a field of view, an aspect ratio, a
     * near bound, and a far bound.
     */
    public static DenseMatrix64F perspectiveMatrix(
            float fovy, float aspect, float zNear, float zFar
    ) {
        float cotangent = (float) MathUtil.cot(fovy / 2.0);
        DenseMatrix64F perspectiveMatrix = GlUtil.perspectiveMatrix;

        perspectiveMatrix.set(0, 0, cotangent / aspect);
        perspectiveMatrix.set(1, 0, 0);
        perspectiveMatrix.set(2, 0, 0);
        perspectiveMatrix.set(3, 0, 0);

        perspectiveMatrix.set(0, 1, 0);
        perspectiveMatrix.set(1, 1, cotangent);
        perspectiveMatrix.set(2, 1, 0);
        perspectiveMatrix.set(3, 1, 0);

        perspectiveMatrix.set(0, 2, 0);
        perspectiveMatrix.set(1, 2, 0);
        // zNear equal to zFar divides by zero.
        perspectiveMatrix.set(2, 2, (zFar + zNear) / (zNear - zFar));
        perspectiveMatrix.set(3, 2, -1);

        perspectiveMatrix.set(0, 3, 0);
        perspectiveMatrix.set(1, 3, 0);
        perspectiveMatrix.set(2, 3, (zNear * 2.0f * zFar) / (zNear - zFar));
        perspectiveMatrix.set(3, 3, 0);

        return perspectiveMatrix;
    }

    /** Draws the quad-sprite scaled by the given x and y. */
    public static void drawQuadAt(RenderState renderState, float width, float height) {
        // push/pop keeps the scale from leaking into later draws. Scaling by 32 and 16 turns the
        // unit quad into a 32 by 16 quad at the current origin.
        renderState.push();
        renderState.scale(width, height, 1.0f);
        quadSprite.render(renderState);
        renderState.pop();
    }

    /** Disables depth-testing. */
    public static void disableDepthTest(int capability) {
        GL11.glDisable(GL11.GL_DEPTH_TEST);
    }

    /** Enables depth-testing. */
    public static void enableDepthTest(int capability) {
        GL11.glEnable(GL11.GL_DEPTH_TEST);
    }

    /** Sets the clear color given a red, green, blue, and alpha value. */
    public static void setClearColor(float red, float green, float blue,
            float alpha) {
        GL11.glClearColor(red, green, blue, alpha);
    }

    /** Sets the blending mode: 0 for normal blending, 1 for additive blending. */
    public static void setBlendMode(int blendingMode) {
        // Mode 0 gives src * a + dst * (1 - a). Mode 1 gives src * a + dst, which only brightens.
        // Any other value leaves the blend function unchanged. GL_BLEND itself is not enabled
        // here.
        switch (blendingMode) {
            case 0:
                GL11.glBlendFunc(GL11.GL_SRC_ALPHA,
                        GL11.GL_ONE_MINUS_SRC_ALPHA);
                break;

            case 1:
                GL11.glBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE);
                break;

            default:
                break;
        }
    }

    /** Sets the clip-space viewport. */
    public static void setViewport(int startX, int startY, int width,
            int height) {
        GL11.glViewport(0, 0, width, height);
    }

    /** Clears the buffers in the given context specified by 'clearMask.' */
    public static void clear(int clearMask) {
        // clearMask is a bitwise OR of GL buffer bits, such as GL_COLOR_BUFFER_BIT |
        // GL_DEPTH_BUFFER_BIT.
        GL11.glClear(clearMask);
    }
}
