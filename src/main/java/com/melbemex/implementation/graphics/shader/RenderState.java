/*
 * Tracks the matrices, draw color, light positions and current shader used for drawing, and
 * uploads them as uniforms of the current ShaderProgram. Transform calls multiply into the
 * model-view and normal matrices, and projection calls change the projection matrix; each sets a
 * dirty flag. applyUniforms sends only what changed, or everything after a shader switch, copyFrom
 * or invalidate, and then clears the flags. push and pop save and restore model-view, normal,
 * shader and color together, and pushProjection and popProjection handle the projection alone, so
 * every pop needs an earlier matching push. Matrices and colors come from static pools shared by
 * all instances and are given back with recycle when a pop replaces them.
 */
package com.melbemex.implementation.graphics.shader;

import com.a.a.util.MathUtil;
import com.a.a.vector.ReadableColor;
import com.a.a.vector.ColorF;
import com.a.a.vector.ObjectPool;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.render.GlUtil;

import java.nio.FloatBuffer;
import java.util.ArrayDeque;
import java.util.Deque;

import org.ejml.data.DenseMatrix64F;
import org.ejml.ops.CommonOps;
import org.lwjgl.opengl.GL20;

public class RenderState {
    /**
     * One flag per name in ShaderConstants.lightPositionNames; setLightPositionComponents sets a
     * flag and applyUniforms clears it.
     */
    private final boolean[] lightDirty = new boolean[ShaderConstants.lightPositionNames.length];
    private final Vector3[] lights = new Vector3[ShaderConstants.lightPositionNames.length];
    /**
     * Shared by all instances; each constructor increments it, so instances are numbered 1, 2, 3
     * and so on for toString.
     */
    private static int instanceCounter = 0;
    private int idNumber;
    private DenseMatrix64F normalMatrix;
    private DenseMatrix64F modelViewMatrix;
    private DenseMatrix64F projectionMatrix;
    /**
     * Swap targets: a multiply writes into the scratch matrix, then the live and scratch
     * references trade places, so no matrix is allocated per transform.
     */
    private DenseMatrix64F scratchNormal;
    private DenseMatrix64F scratchModelView;
    private DenseMatrix64F scratchProjection;
    private DenseMatrix64F scratchTranspose;
    private Vector3 viewport;
    private Vector3 translation;
    private ColorF color;
    private ShaderProgram shader;
    /**
     * These four stacks grow together in push and shrink together in pop; projectionStack moves on
     * its own.
     */
    private Deque shaderStack;
    private Deque modelViewStack;
    private Deque normalStack;
    private Deque colorStack;
    private Deque projectionStack;
    /**
     * When set, applyUniforms uploads every uniform regardless of the finer flags below.
     */
    private boolean allDirty = false;
    private boolean modelViewDirty = false;
    private boolean projectionDirty = false;
    private boolean colorDirty = false;
    /**
     * Reused upload buffers: 9 floats for the 3x3 normal matrix and 16 for the 4x4 matrices.
     */
    private FloatBuffer normalBuffer;
    private FloatBuffer matrixBuffer;

    public RenderState() {
        this.idNumber = ++RenderState.instanceCounter;
        this.modelViewStack = new ArrayDeque();
        this.normalStack = new ArrayDeque();
        this.projectionStack = new ArrayDeque();
        this.shaderStack = new ArrayDeque();
        this.colorStack = new ArrayDeque();
        // Seven pooled matrices: the three live ones, one scratch each for model-view, normal and
        // projection, and one for transposes.
        this.projectionMatrix = (DenseMatrix64F) RenderState.matrixPool.getObject();
        this.scratchProjection = (DenseMatrix64F) RenderState.matrixPool.getObject();
        this.modelViewMatrix = (DenseMatrix64F) RenderState.matrixPool.getObject();
        this.scratchModelView = (DenseMatrix64F) RenderState.matrixPool.getObject();
        this.normalMatrix = (DenseMatrix64F) RenderState.matrixPool.getObject();
        this.scratchNormal = (DenseMatrix64F) RenderState.matrixPool.getObject();
        this.scratchTranspose = (DenseMatrix64F) RenderState.matrixPool.getObject();
        this.color = (ColorF) RenderState.colorPool.getObject();
        for (int i = 0; i < this.lights.length; ++i) {
            this.lights[i] = new Vector3();
        }
        this.normalBuffer = GlUtil.newFloatBuffer(9);
        this.matrixBuffer = GlUtil.newFloatBuffer(16);
        this.translation = new Vector3();
        this.viewport = new Vector3();
    }

    /**
     * The shader is shared by reference, while the matrices, color, lights, translation and
     * viewport are copied into this state's own objects; the push stacks are not copied.
     */
    public final void copyFrom(RenderState renderState) {
        this.setWidth(renderState.getWidth());
        this.setHeight(getHeight());
        this.shader = renderState.shader;
        this.color.setFrom(renderState.color);
        this.projectionMatrix.set(renderState.projectionMatrix);
        this.modelViewMatrix.set(renderState.modelViewMatrix);
        this.normalMatrix.set(renderState.normalMatrix);
        for (int i = 0; i < this.lights.length; ++i) {
            this.lights[i].setFrom(renderState.lights[i]);
        }
        this.translation.setFrom(renderState.translation);
        this.viewport.setFrom(renderState.viewport);
        // The copied values are new to this state's uniforms, so the next applyUniforms uploads all.
        this.allDirty = true;
    }

    public RenderState(int width, int height) {
        this();
        this.setWidth(width);
        this.setHeight(height);
    }

    /**
     * The pushed copy lives in its own pooled matrix, so later transforms on the live matrix leave
     * the saved one unchanged.
     */
    private static DenseMatrix64F cloneFromPool(DenseMatrix64F denseMatrix64F) {
        DenseMatrix64F denseMatrix64F2;
        (denseMatrix64F2 = (DenseMatrix64F) RenderState.matrixPool.getObject()).set(denseMatrix64F);
        return denseMatrix64F2;
    }

    /**
     * Fixed logical height. getScale divides it by the display height; for example, a 1328-pixel
     * display gives 664 / 1328 = 0.5.
     */
    public static int getHeight() {
        return 664;
    }

    public final float getScale() {
        return 664.0f / DisplayManager.getHeight();
    }

    public final Vector2 getTranslation() {
        return this.translation;
    }

    /**
     * Keeps the display aspect ratio at the fixed height. For example, 1920x1080 gives 664 * 1920
     * / 1080 = 1180 after integer division; multiplying first keeps precision.
     */
    public final int getWidth() {
        return 664 * DisplayManager.getWidth() / DisplayManager.getHeight();
    }

    public final void invalidate() {
        this.allDirty = true;
    }

    /**
     * Resets the normal matrix too, so the two matrices stay in step, and flags both for upload
     * through modelViewDirty.
     */
    public final void loadIdentity() {
        CommonOps.setIdentity(this.modelViewMatrix);
        CommonOps.setIdentity(this.normalMatrix);
        this.modelViewDirty = true;
    }

    /**
     * Multiplies the look-at matrix into the projection, not into the model-view.
     */
    public final void lookAt(float eyeX, float eyeY, float eyeZ, float centerX, float centerY, float centerZ, float upX, float upY, float upZ) {
        this.multiplyProjection(GlUtil.lookAtMatrix(0.0f, 0.0f, eyeZ, 0.0f, centerY, 0.0f, upX, upY, 0.0f));
    }

    /**
     * Post-multiplies, so new = current * m. The result goes into the scratch matrix before the
     * swap because CommonOps.mult does not allow its output to be one of its inputs.
     */
    private void multiplyModelView(DenseMatrix64F denseMatrix64F) {
        CommonOps.mult(this.modelViewMatrix, denseMatrix64F, this.scratchModelView);
        DenseMatrix64F modelViewMatrix = this.modelViewMatrix;
        this.modelViewMatrix = this.scratchModelView;
        this.scratchModelView = modelViewMatrix;
        this.modelViewDirty = true;
    }

    /**
     * Multiplies by the transpose of the given matrix. Callers pass the inverse transform (negated
     * angle, reciprocal scale, negated offset), which builds the inverse-transpose used for
     * normals. It sets modelViewDirty because applyUniforms uploads the normal matrix under that
     * flag.
     */
    private void multiplyNormal(DenseMatrix64F denseMatrix64F) {
        CommonOps.transpose(denseMatrix64F, this.scratchTranspose);
        CommonOps.mult(this.normalMatrix, this.scratchTranspose, this.scratchNormal);
        DenseMatrix64F normalMatrix = this.normalMatrix;
        this.normalMatrix = this.scratchNormal;
        this.scratchNormal = normalMatrix;
        this.modelViewDirty = true;
    }

    /**
     * Same multiply-and-swap as multiplyModelView, applied to the projection matrix.
     */
    private void multiplyProjection(DenseMatrix64F denseMatrix64F) {
        CommonOps.mult(this.projectionMatrix, denseMatrix64F, this.scratchProjection);
        DenseMatrix64F projectionMatrix = this.projectionMatrix;
        this.projectionMatrix = this.scratchProjection;
        this.scratchProjection = projectionMatrix;
        this.projectionDirty = true;
    }

    /**
     * Replaces the projection instead of multiplying into it; the same holds for setPerspective.
     */
    public final void setOrthographic(float left, float right, float bottom, float top, float nearVal, float farVal) {
        this.projectionMatrix.set(GlUtil.orthoMatrix(0.0f, right, 0.0f, top, -100.0f, 100.0f));
        this.projectionDirty = true;
    }

    public final void setPerspective(float fovy, float aspect, float zNear, float zFar) {
        this.projectionMatrix.set(GlUtil.perspectiveMatrix(fovy, aspect, 1.0f, 2000.0f));
        this.projectionDirty = true;
    }

    /**
     * Recycles the live model-view, normal and color before taking the saved ones, so callers must
     * not keep references to them. On an empty stack, ArrayDeque.pop throws
     * NoSuchElementException.
     */
    public final void pop() {
        RenderState.matrixPool.recycle(this.modelViewMatrix);
        this.modelViewMatrix = (DenseMatrix64F) this.modelViewStack.pop();
        this.modelViewDirty |= true;
        RenderState.matrixPool.recycle(this.normalMatrix);
        this.normalMatrix = (DenseMatrix64F) this.normalStack.pop();
        // Compares against the saved shader before it is popped, so going back to the same program
        // does not force a full upload.
        this.allDirty |= (this.shader != this.shaderStack.peek());
        this.shader = (ShaderProgram) this.shaderStack.pop();
        this.colorDirty = true;
        RenderState.colorPool.recycle(this.color);
        this.color = (ColorF) this.colorStack.pop();
        // Rebinds the restored program so the GL state matches this.shader.
        GL20.glUseProgram(this.shader.getProgramId());
    }

    public final void popProjection() {
        RenderState.matrixPool.recycle(this.projectionMatrix);
        this.projectionMatrix = (DenseMatrix64F) this.projectionStack.pop();
        this.projectionDirty = true;
    }

    /**
     * Saves copies of model-view, normal and color plus the shader reference; the projection is
     * saved only by pushProjection.
     */
    public final void push() {
        this.modelViewStack.push(cloneFromPool(this.modelViewMatrix));
        this.normalStack.push(cloneFromPool(this.normalMatrix));
        this.shaderStack.push(this.shader);
        MathUtil.check(this.shader != null, "Shader was null in DrawEnvironment.push");
        this.colorStack.push(((ColorF) RenderState.colorPool.getObject()).setFrom(this.color));
    }

    public final void pushProjection() {
        this.projectionStack.push(cloneFromPool(this.projectionMatrix));
    }

    // Uploads only the uniforms that changed since the last call, or all of them when allDirty is set
    public final void applyUniforms() {
        DisplayManager.onUpdate();
        // The program is bound first because glUniform calls act on the program in use.
        GL20.glUseProgram(this.shader.getProgramId());
        // The hasUniform guards skip uniforms a shader did not request. projectionMatrix has no
        // guard, so every shader used here must have listed it when built.
        if ((this.allDirty || this.colorDirty) && this.shader.hasUniform("drawColor")) {
            this.shader.setVec4("drawColor", this.color.red, this.color.green, this.color.blue, this.color.alpha);
        }
        DisplayManager.onUpdate();
        if (this.allDirty || this.modelViewDirty) {
            // Both matrices share modelViewDirty, because every transform updates the model-view
            // and normal matrices together.
            if (this.shader.hasUniform("normalMatrix"))
                this.shader.setMatrix3("normalMatrix", GlUtil.fillMatrixBuffer(this.normalMatrix, this.normalBuffer, 3));
            if (this.shader.hasUniform("modelViewMatrix"))
                this.shader.setMatrix4("modelViewMatrix", GlUtil.fillMatrixBuffer(this.modelViewMatrix, this.matrixBuffer, 4));
        }
        DisplayManager.onUpdate();
        if (this.allDirty || this.projectionDirty)
            this.shader.setMatrix4("projectionMatrix", GlUtil.fillMatrixBuffer(this.projectionMatrix, this.matrixBuffer, 4));
        DisplayManager.onUpdate();
        for (int i = 0; i < this.lights.length; ++i) {
            if ((this.allDirty || this.lightDirty[i]) && this.shader.hasUniform(ShaderConstants.lightPositionNames[i]))
                this.shader.setVec3(ShaderConstants.lightPositionNames[i], this.lights[i].x, this.lights[i].y, this.lights[i].z);
            // A light's flag is cleared even when this shader lacks that uniform. A later switch
            // to a different shader resends it through allDirty.
            this.lightDirty[i] = false;
        }
        // Flags are cleared only after all uploads, so every check above sees the state from
        // before this call.
        this.colorDirty = false;
        this.projectionDirty = false;
        this.modelViewDirty = false;
        this.allDirty = false;
        DisplayManager.onUpdate();
    }

    /**
     * For the normal matrix, the transpose of a rotation by -angle equals the rotation by angle,
     * so normals rotate with the geometry.
     */
    public final void rotate(float angle, float x, float y, float z) {
        this.multiplyModelView(GlUtil.axisRotationMatrix(angle, x, y, z));
        this.multiplyNormal(GlUtil.axisRotationMatrix(-angle, x, y, z));
    }

    public final void rotateAround(float n, Vector2 vector2) {
        this.multiplyModelView(GlUtil.axisRotationMatrix(n, vector2.getX(), vector2.getY(), vector2.getZ()));
        this.multiplyNormal(GlUtil.axisRotationMatrix(-n, vector2.getX(), vector2.getY(), vector2.getZ()));
    }

    public final void uniformScale(float n) {
        this.scale(n, n, n);
    }

    /**
     * The normal matrix gets the reciprocal factors; for example, scale(2, 2, 1) puts 0.5, 0.5, 1
     * there. A zero factor gives Infinity in float math.
     */
    public final void scale(float x, float y, float z) {
        this.multiplyModelView(GlUtil.scaleMatrix(x, y, z));
        this.multiplyNormal(GlUtil.scaleMatrix(1.0f / x, 1.0f / y, 1.0f / z));
    }

    /**
     * Copies into the owned color, so colors saved by push stay separate from the caller's object.
     */
    public final void setColor(ReadableColor from) {
        this.color.setFrom(from);
        this.colorDirty = true;
    }

    public final void setColorComponents(float red, float green, float blue, float alpha) {
        this.color.setRgba(red, green, blue, alpha);
        this.colorDirty = true;
    }

    /**
     * Stores the value only; no upload or GL viewport call happens here.
     */
    public final void setHeight(int n) {
        this.viewport.y = n;
    }

    public final void setLightPosition(int index, Vector2 position) {
        this.setLightPositionComponents(index, position.getX(), position.getY(), position.getZ());
    }

    /**
     * index outside 0 to lights.length-1 throws ArrayIndexOutOfBoundsException.
     */
    public final void setLightPositionComponents(int index, float x, float y, float z) {
        this.lights[index].set(x, y, z);
        this.lightDirty[index] = true;
    }

    /**
     * Binds at once and forces a full upload only when the program object changes; setting the
     * same program keeps the pending flags as they are.
     */
    public void setShader(ShaderProgram shader) {
        this.allDirty |= (this.shader != shader);
        GL20.glUseProgram((this.shader = shader).getProgramId());
    }

    public final void setTranslation(Vector2 from) {
        this.translation.setFrom(from);
    }

    /**
     * Shifts the projection back by the stored translation in x and y only. For example, a
     * translation of (10, 5) multiplies in a translation by (-10, -5, 0).
     */
    public final void untranslate() {
        Vector3 translation = this.translation;
        float n = -translation.x;
        translation = this.translation;
        this.multiplyProjection(GlUtil.translationMatrix(n, -translation.y, 0.0f));
    }

    public final void setWidth(int n) {
        this.viewport.x = n;
    }

    @Override
    public String toString() {
        // Uses the runtime class name, for example "RenderState[3]".
        return this.getClass().getSimpleName() + "[" + this.idNumber + "]";
    }

    public final void translate(float x, float y, float z) {
        this.multiplyModelView(GlUtil.translationMatrix(x, y, z));
        // The negated offset is the inverse translation, which multiplyNormal then transposes.
        this.multiplyNormal(GlUtil.translationMatrix(-x, -y, -z));
    }

    public final void translateBy(Vector2 vector2) {
        this.translate(vector2.getX(), vector2.getY(), vector2.getZ());
    }

    /**
     * Shared by every RenderState, so a matrix or color recycled by one state may later be handed
     * to another.
     */
    private static ObjectPool colorPool;
    private static ObjectPool matrixPool;

    static {
        // Pools are built with factories that create 4x4 matrices and opaque white colors.
        RenderState.colorPool = new ObjectPool(new ColorFactory());
        RenderState.matrixPool = new ObjectPool(new MatrixFactory());
    }
}
