/*
 * Wraps a linked GL program id and the uniform locations that compileAndLink stored for it, and
 * uploads values by uniform name. Each setter looks the name up in uniformLocations and calls the
 * matching glUniform function. That function acts on the program currently in use, so the caller
 * must bind this program first, as RenderState does with glUseProgram.
 */
package com.melbemex.implementation.graphics.shader;

import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.HashMap;
import java.util.Map;

import org.lwjgl.opengl.GL20;

public final class ShaderProgram {
    private final int programId;
    /**
     * Package-private so compileAndLink can fill it after construction; it maps each uniform name
     * to its Integer location.
     */
    Map uniformLocations = new HashMap();

    public final int getProgramId() {
        return programId;
    }

    /**
     * The attribute map is accepted but not kept.
     */
    ShaderProgram(int programId, AttributeLocationMap attributeLocationMap) {
        this.programId = programId;
    }

    public final boolean hasUniform(String uniform) {
        // True only for names that compileAndLink stored, which are the uniform names requested at
        // build time.
        if (uniformLocations.get(uniform) != null) {
            return true;
        } else {
            return false;
        }
    }

    private int getUniformLocation(String uniform) {
        // Unboxing a missing name's null throws NullPointerException, so callers test with
        // hasUniform when a uniform may be absent.
        int i = (Integer) uniformLocations.get(uniform);
        return i;
    }

    public final void setFloat(String uniform, float x) {
        int uniformLocation = this.getUniformLocation(uniform);
        GL20.glUniform1f(uniformLocation, x);
    }

    public final void setVec2(String uniform, float x, float y) {
        int uniformLocation = this.getUniformLocation(uniform);
        GL20.glUniform2f(uniformLocation, x, y);
    }

    public final void setVec3(String uniform, float x, float y, float z) {
        int uniformLocation = this.getUniformLocation(uniform);
        GL20.glUniform3f(uniformLocation, x, y, z);
    }

    public final void setVec4(String uniform, float x, float y, float z, float w) {
        int uniformLocation = this.getUniformLocation(uniform);
        GL20.glUniform4f(uniformLocation, x, y, z, w);
    }

    public final void setInt(String uniform, int x) {
        int uniformLocation = this.getUniformLocation(uniform);
        GL20.glUniform1i(uniformLocation, x);
    }

    public final void setMatrix3(String uniform, FloatBuffer matrix3) {
        int uniformLocation = this.getUniformLocation(uniform);
        // The transpose flag is false, so the buffer must hold the matrix in column-major order,
        // as GL expects.
        GL20.glUniformMatrix3(uniformLocation, false, matrix3);
    }

    public final void setMatrix4(String uniform, FloatBuffer matrix4) {
        int uniformLocation = this.getUniformLocation(uniform);
        GL20.glUniformMatrix4(uniformLocation, false, matrix4);
    }

    public final void setIntArray(String uniform, IntBuffer integers) {
        int uniformLocation = this.getUniformLocation(uniform);
        // Uploads the whole buffer, from its position to its limit, as an int array uniform.
        GL20.glUniform1(uniformLocation, integers);
    }
}
