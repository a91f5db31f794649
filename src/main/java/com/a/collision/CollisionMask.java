/*
 * Base for collision shapes: it holds a position vector and draws the shape as a debug overlay in
 * a given colour, while subclasses supply size and geometry.
 */
package com.a.collision;

import com.a.a.vector.ReadableColor;
import com.a.a.vector.ColorF;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.render.GlUtil;
import com.melbemex.implementation.graphics.shader.RenderState;

import java.io.Serializable;

import org.lwjgl.opengl.GL11;

public abstract class CollisionMask implements Serializable {
	protected Vector3 position;
	
	public CollisionMask() {
		position = new Vector3();
	}

	/**
	 * Depth testing is off while drawing, so the overlay shows over the scene; push and pop keep
	 * the shader, colour and translation local to this call.
	 */
	public final void render(RenderState state, ReadableColor color) {
		GlUtil.disableDepthTest(GL11.GL_DEPTH_TEST);
		
		state.push();
		state.setShader(DisplayManager.materialShader);
		state.setColor(color);
		state.translate(position.x, position.y, -0.5f);
		draw(state);
		state.pop();
		
		GlUtil.enableDepthTest(GL11.GL_DEPTH_TEST);
	}
	
	public final void render(RenderState state) {
		render(state, ColorF.RED);
	}

	/**
	 * Returns the stored vector itself, so changes made through it move the mask.
	 */
	public final Vector2 getPosition() {
		return position;
	}

	public void setPosition(float x, float y) {
		position.x = x;
		position.y = y;
	}

	public void setPosition(Vector2 pos) {
		position.setFrom(pos);
	}

	public abstract void setSize(float width, float height);

	public abstract float getWidth();

	public abstract float getHeight();

	public abstract void draw(RenderState state);
}
