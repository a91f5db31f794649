/*
 * Creates an OpenGL framebuffer with multisampled color and depth renderbuffers, each padded to
 * the sizes MathUtil.nextPowerOfTwo returns, and copies its contents into another render target by
 * blitting. The constructor binds the new framebuffer, attaches both renderbuffers, checks that
 * the framebuffer is complete, and then binds framebuffer 0 again. If an OpenGLException is
 * thrown, it deletes the handles it has already generated and rethrows. scaleX and scaleY record
 * how much of the padded storage the requested size covers, and blit copies only that region. A
 * static unit-square quad mesh is built once when the class loads.
 */
package com.melbemex.implementation.render;

import static org.lwjgl.opengl.GL11.*;
import static org.lwjgl.opengl.GL14.GL_DEPTH_COMPONENT24;
import static org.lwjgl.opengl.GL30.*;

import com.a.a.util.MathUtil;
import com.melbemex.implementation.RealModel;
import com.melbemex.implementation.graphics.shader.RenderState;

import org.lwjgl.opengl.OpenGLException;

public final class MultisampleFramebuffer implements RenderTarget {
	/* For antialiasing */
	public static int samples = 4;
	
	/**
	 * -42 marks a handle that has not been generated yet, so the catch block deletes only the
	 * objects that exist.
	 */
	private int framebufferId = -42;
	private int depthBuffer = -42;
	private int colorBuffer = -42;
	private int width;
	private int height;
	/**
	 * This is the requested size divided by the padded size. For example, if a width of 600 is
	 * padded to 1024, scaleX is 600/1024 = 0.5859375.
	 */
	private float scaleX;
	private float scaleY;
	private static RealModel quadMesh;
	static {
		float vertices[] = {
			0, 0, 0,
			0, 1, 0,
			1, 0, 0,
			1, 1, 0
		};
		float texCoords[] = {
			0, 0,
			0, 1,
			1, 0,
			1, 1
		};
		// The two triangles share vertices 1 and 2 and together cover the unit square, and each
		// texture coordinate equals its vertex's x and y.
		short indicies[] = {
			0, 2, 1,
			1, 2, 3
		};
		quadMesh = new RealModel(DisplayManager.materialVertexFormat);
		quadMesh.setVertices(vertices);
		quadMesh.setTexCoords(texCoords);
		quadMesh.setIndices(indicies);
	}
	public MultisampleFramebuffer(Size size2d) {
		width = MathUtil.nextPowerOfTwo(size2d.getWidth());
		height = MathUtil.nextPowerOfTwo(size2d.getHeight());
		scaleX = size2d.getWidth()*1f / width;
		scaleY = size2d.getHeight()*1f / height;
		DisplayManager.onUpdate();
		try {
		/* Create frame buffer */
		framebufferId = glGenFramebuffers();
		glBindFramebuffer(GL_FRAMEBUFFER, framebufferId);
		DisplayManager.onUpdate();
		/* Create color buffer */
		colorBuffer = glGenRenderbuffers();
		glBindRenderbuffer(GL_RENDERBUFFER, colorBuffer);
		// The sample count is read from the static field here, so a later change to samples
		// affects only framebuffers created after it.
		glRenderbufferStorageMultisample(GL_RENDERBUFFER, samples, GL_RGBA, width, height);
		DisplayManager.onUpdate();
		/* Create depth buffer */
		depthBuffer = glGenRenderbuffers();
		glBindRenderbuffer(GL_RENDERBUFFER, depthBuffer);
		glRenderbufferStorageMultisample(GL_RENDERBUFFER, samples, GL_DEPTH_COMPONENT24, width, height);
		DisplayManager.onUpdate();
		/* Put buffers into the frame buffer */
		glFramebufferRenderbuffer(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, GL_RENDERBUFFER, colorBuffer);
		glFramebufferRenderbuffer(GL_FRAMEBUFFER, GL_DEPTH_ATTACHMENT, GL_RENDERBUFFER, depthBuffer);
		DisplayManager.onUpdate();
		/* Error handling for frame buffer */
		int status = glCheckFramebufferStatus(GL_FRAMEBUFFER);
		// Each incomplete status produces its own message, and any other unrecognised value
		// reports the raw status code.
		switch(status) {
			case GL_FRAMEBUFFER_COMPLETE:
				/* All good */
				break;
			case GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT: 
				throw new RuntimeException("FrameBuffer: " + framebufferId + ", has caused a GL_FRAMEBUFFER_INCOMPLETE_ATTACHMENT exception");
			case GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT:
				throw new RuntimeException("FrameBuffer: " + framebufferId + ", has caused a GL_FRAMEBUFFER_INCOMPLETE_MISSING_ATTACHMENT exception");
			case GL_FRAMEBUFFER_INCOMPLETE_DRAW_BUFFER:
				throw new RuntimeException("FrameBuffer: " + framebufferId + ", has caused a GL_FRAMEBUFFER_INCOMPLETE_DRAW_BUFFER exception");
			case GL_FRAMEBUFFER_INCOMPLETE_READ_BUFFER:
				throw new RuntimeException("FrameBuffer: " + framebufferId + ", has caused a GL_FRAMEBUFFER_INCOMPLETE_READ_BUFFER exception");
			case GL_FRAMEBUFFER_INCOMPLETE_MULTISAMPLE:
				throw new RuntimeException("FrameBuffer: " + framebufferId + ", has caused a GL_FRAMEBUFFER_INCOMPLETE_MULTISAMPLE exception");
			default:
				throw new RuntimeException("Unexpected reply from glCheckFramebufferStatus: " + status);
		} } catch (OpenGLException e) {
			if (framebufferId != -42) {
				glDeleteFramebuffers(framebufferId);
			}
			if (colorBuffer != -42) {
				glDeleteRenderbuffers(colorBuffer);
			}
			if (depthBuffer != -42) {
				glDeleteRenderbuffers(depthBuffer);
			}
			// The original GL error is rethrown after cleanup, and the unbind below is not reached
			// on this path.
			throw e;
		}
		/* Unbind */
		glBindFramebuffer(GL_FRAMEBUFFER, 0);
	}
	
	@Override
	public void clear() {
		// Binding first makes the clear apply to this framebuffer, which stays bound afterwards.
		bind();
		glClearColor(0f, 0f, 0f, 0f);
		glClear(GL_COLOR_BUFFER_BIT | GL_DEPTH_BUFFER_BIT);
	}
	
	public static void unbind() {
		glBindFramebuffer(GL_FRAMEBUFFER, 0);
	}
	
	@Override
	public void bind() {
		glBindFramebuffer(GL_FRAMEBUFFER, framebufferId);
	}
	
	public void destroy() {
		glDeleteFramebuffers(framebufferId);
		glDeleteRenderbuffers(depthBuffer);
		glDeleteRenderbuffers(colorBuffer);
	}
	@Override
	public void blit(RenderState renderState, RenderTarget target) {
		DisplayManager.onUpdate();
		glBindFramebuffer(GL_READ_FRAMEBUFFER, this.getFramebufferId());
		glBindFramebuffer(GL_DRAW_FRAMEBUFFER, target.getFramebufferId());
		// The same rectangle is used for source and destination, so nothing is scaled. With the
		// 600 example, (int)(1024*0.5859375)+1 = 601 pixels are copied, which is the requested
		// width plus one.
		glBlitFramebuffer(0, 0, (int) (width * scaleX)+1, (int) (height * scaleY)+1, 0, 0, (int) (width * scaleX)+1, (int) (height * scaleY)+1, GL_COLOR_BUFFER_BIT, GL_NEAREST);
		DisplayManager.onUpdate();
	}
	@Override
	public int getFramebufferId() {
		return framebufferId;
	}
}
