package com.melbemex.implementation;

import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.render.GlUtil;
import com.melbemex.implementation.graphics.shader.AttributeLocationMap;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.resources.Freeable;
import com.game.engine.Renderable;
import com.calsario.ProgressToken;
import com.calsario.AchievementRegistry;
import com.a.a.util.DeveloperException;
import com.a.a.util.MathUtil;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.MissingResourceException;

import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;
import org.lwjgl.opengl.OpenGLException;

/**
 * Class that represents an augmented model loaded into the GPU. Can be rendered and freed directly.
 *
 */
public class RealModel implements Renderable, Freeable {

    /**
     * The centre of the model's box; SizedSprite sets it to half its width, height and depth.
     */
    private Vector3 center = new Vector3();
    

    private boolean freed = false;

    private final AttributeLocationMap shader;

    private int colorBufferId = 0;

    private int normalBufferId = 0;

    private int texCoordBufferId = 0;

    private int vertexBufferId = 0;

    private int indexBufferId = 0;

    /** The number of indices we are currently rendering. */
    private int indexCount = 0;

    /** The vertex array holding the attributes used by this model. */
    private int vertexArrayId;

    /**
     * Creating the vertex array needs a current GL context on the calling thread.
     */
    public RealModel(final AttributeLocationMap shader) {
    	this.vertexArrayId = GL30.glGenVertexArrays();
        
        this.shader = shader;
    }

    /**
     * Vertices are set before indices. Both are required before render.
     */
    public RealModel(final AttributeLocationMap shader, final float[] vertices, final short[] indices) {
        this(shader);
        this.setVertices(vertices);
        this.setIndices(indices);
    }

    @Override
    public void render(final RenderState renderState) {
        if (this.freed) {
            throw new DeveloperException("trying to draw freed model");
        }

        // Paired with popElapsed below, which records the draw time.
        MathUtil.pushTime();

        /* Preconditions. */
        if (this.vertexBufferId == 0) {
            throw new MissingResourceException("Vertices information missing.", "RealModel", "Vertices");
        }
        if (this.indexBufferId == 0) {
            throw new MissingResourceException("Indices information missing.", "RealModel", "Indices");
        }

        /* Update uniforms. */
        DisplayManager.onUpdate();
        renderState.applyUniforms();

        GL30.glBindVertexArray(this.vertexArrayId);

        /* Draw the indexed triangles. */
        try {
        	// GL_UNSIGNED_SHORT matches the short[] indices, so a short of -1 is read as 65535 and
        	// up to 65536 vertices can be addressed. Offset 0 refers to the element buffer
        	// attached to the vertex array.
        	GL11.glDrawElements(GL11.GL_TRIANGLES, this.indexCount, GL11.GL_UNSIGNED_SHORT, 0L);
        }
        catch (final OpenGLException e) {
        	// A failed draw is only logged, so the vertex array is still unbound and the time is
        	// still recorded.
        	Logger.error("trying to draw invalid vertex array buffer");
        }

        GL30.glBindVertexArray(0);

        AchievementRegistry.accumulate(ProgressToken.ModelDrawTime, MathUtil.popElapsed());

        DisplayManager.onUpdate();
    }

    /**
     * Gets the index buffer ID. Warning: for low-level manipulation only.
     *
     * @return The index buffer ID
     */
    public int getIndexBufferId() {
        return this.indexBufferId;
    }

    /**
     * Gets the normal buffer ID. Warning: for low-level manipulation only.
     *
     * @return The normal buffer ID
     */
    public int getNormalBufferId() {
        return this.normalBufferId;
    }

    /**
     * Gets the vertex buffer ID. Warning: for low-level manipulation only.
     *
     * @return The vertex buffer ID
     */
    public int getVertexBufferId() {
        return this.vertexBufferId;
    }

    private static FloatBuffer toFloatBuffer(final float[] from) {
        final FloatBuffer toReturn = GlUtil.newFloatBuffer(from.length);
        toReturn.put(from);
        // flip sets position 0 and limit to the length. Without it glBufferData would upload
        // nothing.
        toReturn.flip();
        return toReturn;
    }

    /**
     * Sets the colors of these models. Each set of four floats is assumed to be one
     * RGBA color.
     *
     * @param colors The colors as floats 0..1
     */
    public void setColors(final float[] colors) {
        final FloatBuffer cast = toFloatBuffer(colors);
        // Each call makes a new buffer and replaces the stored id.
        this.colorBufferId = GlUtil.generateBuffer(1).get();

        /* Update bound buffer. */
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, this.colorBufferId);
        GL15.glBufferData(GL15.GL_ARRAY_BUFFER, cast, GL15.GL_STATIC_DRAW);
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0);
        
        /* Enable the color attribute if a buffer exists, otherwise disable it. */
        final int location = RealModel.this.shader.getLocation("vertexColor");
	    if (this.colorBufferId != 0) {
	        // glVertexAttribPointer records whichever buffer is bound to GL_ARRAY_BUFFER at call
	        // time. That is why the buffer is bound after the vertex array and before the pointer
	        // call.
	        GL30.glBindVertexArray(this.vertexArrayId);
		    GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, this.colorBufferId);
	        GL20.glEnableVertexAttribArray(location);
	        // Four floats per vertex with stride 0, i.e. tightly packed. Example: 3 vertices need
	        // 12 floats.
	        GL20.glVertexAttribPointer(location, 4, GL11.GL_FLOAT, false, 0, 0L);
	        GL30.glBindVertexArray(0);
	        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0);
	    }
	    else {
	        GL30.glBindVertexArray(this.vertexArrayId);
	        GL20.glDisableVertexAttribArray(location);
	        GL30.glBindVertexArray(0);
		}
    }

    /**
     * Sets the indices of these models. Indices reference vertices via numbers representing
     * each vertex's index.
     *
     * @param indices The indices of these models
     */
    public void setIndices(final short[] indices) {
        final ShortBuffer cast = GlUtil.newShortBuffer(indices.length);
        cast.put(indices);
        cast.flip();

        // indexCount is the number of shorts, not triangles. Example: 6 indices draw 2 triangles.
        this.indexCount = indices.length;
        this.indexBufferId = GlUtil.generateBuffer(1).get();

        GL15.glBindBuffer(GL15.GL_ELEMENT_ARRAY_BUFFER, this.indexBufferId);
        GL15.glBufferData(GL15.GL_ELEMENT_ARRAY_BUFFER, cast, GL15.GL_STATIC_DRAW);
        GL15.glBindBuffer(GL15.GL_ELEMENT_ARRAY_BUFFER, 0);

        /* Attach the index buffer to the vertex array. */
        GL30.glBindVertexArray(this.vertexArrayId);
	    // The element buffer binding is part of the vertex array's state, so binding it here
	    // attaches it.
	    GL15.glBindBuffer(GL15.GL_ELEMENT_ARRAY_BUFFER, this.indexBufferId);
        // The vertex array is unbound before any element unbind, which keeps the attachment.
        GL30.glBindVertexArray(0);

        DisplayManager.onUpdate();
    }

    /**
     * Binds the specified normal buffer, which has to be loaded into memory.
     * Warning: for low-level use only.
     *
     * @param bufferId The buffer ID of the normal buffer
     */
    public void bindNormals(final int bufferId) {
        final int location = RealModel.this.shader.getLocation("vertexNormal");
        this.normalBufferId = bufferId;
        GL30.glBindVertexArray(this.vertexArrayId);
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, bufferId);
        // Three floats per normal, tightly packed.
        GL20.glVertexAttribPointer(location, 3, GL11.GL_FLOAT, false, 0, 0L);
        GL20.glEnableVertexAttribArray(location);
        GL30.glBindVertexArray(0);
    }

    /**
     * Sets the normal information about these models. To bind an existing buffer
     * please see also {@link #bindNormals}.
     *
     * @param normals The vertex normals in x/y/z format
     */
    public void setNormals(final float[] normals) {
        final FloatBuffer cast = toFloatBuffer(normals);
        this.normalBufferId = GlUtil.generateBuffer(1).get();

        /* Update bound buffer. */
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, this.normalBufferId);
        GL15.glBufferData(GL15.GL_ARRAY_BUFFER, cast, GL15.GL_STATIC_DRAW);
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0);

        bindNormals(this.normalBufferId);
    }

    /**
     * Sets the texture coordinates of these models.
     * 
     * @param coordinates The vertex texture coordinates in x/y format
     */
    public void setTexCoords(final float[] coordinates) {
        final FloatBuffer cast = toFloatBuffer(coordinates);
        this.texCoordBufferId = GlUtil.generateBuffer(1).get();

        /* Update bound buffer. */
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, this.texCoordBufferId);
        GL15.glBufferData(GL15.GL_ARRAY_BUFFER, cast, GL15.GL_STATIC_DRAW);
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0);

        /* Bind to the vertex array. */
        final int location = RealModel.this.shader.getLocation("vertexTextureCoord");
        GL30.glBindVertexArray(this.vertexArrayId);
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, this.texCoordBufferId);
        // Two floats per coordinate. Example: 4 vertices need 8 floats.
        GL20.glVertexAttribPointer(location, 2, GL11.GL_FLOAT, false, 0, 0L);
        GL20.glEnableVertexAttribArray(location);
        GL30.glBindVertexArray(0);
    }

    /**
     * Sets the vertex information about these models.
     *
     * @param positions The vertex positions in x/y/z format
     */
    public void setVertices(final float[] positions) {
        final FloatBuffer cast = toFloatBuffer(positions);
        this.vertexBufferId = GlUtil.generateBuffer(1).get();

        /* Update bound buffer. */
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, this.vertexBufferId);
        GL15.glBufferData(GL15.GL_ARRAY_BUFFER, cast, GL15.GL_STATIC_DRAW);
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0);

        /* Bind to the vertex array. */
        final int location = RealModel.this.shader.getLocation("vertexPosition");
        GL30.glBindVertexArray(this.vertexArrayId);
        GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, this.vertexBufferId);
        // Three floats per position. Example: a triangle needs 9 floats.
        GL20.glVertexAttribPointer(location, 3, GL11.GL_FLOAT, false, 0, 0L);
        GL20.glEnableVertexAttribArray(location);
        GL30.glBindVertexArray(0);
    }
    
    public void setCenter(Vector2 center) {
    	this.center.setFrom(center);
    }
    
    public Vector2 getCenter() {
    	return this.center;
    }

    /**
     * Returns the number of indices this model is currently holding.
     * @return The number of indices.
     */
    public int getIndexCount() {
    	return (this.indexCount);
    }

    /**
     * Frees all GPU resources associated with this model.
     */
    @Override
    public void free() {
    	if (this.texCoordBufferId != 0) {
    		GL15.glDeleteBuffers(this.texCoordBufferId);
    	}
    	if (this.normalBufferId != 0) {
    		GL15.glDeleteBuffers(this.normalBufferId);
    	}
    	if (this.colorBufferId != 0) {
    		GL15.glDeleteBuffers(this.colorBufferId);
    	}
    	GL15.glDeleteBuffers(this.vertexBufferId);
    	GL15.glDeleteBuffers(this.indexBufferId);
    	GL30.glDeleteVertexArrays(this.vertexArrayId);
    	
        // After this, render throws instead of drawing deleted buffers.
        this.freed = true;
    }
}
