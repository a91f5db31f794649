package com.melbemex.implementation.graphics.shader;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.a.a.vector.Vector3;
import com.melbemex.implementation.GameHarness;
import com.melbemex.implementation.render.DisplayManager;

import java.nio.FloatBuffer;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL20;

/** A copied state is its own and reaches the shader; on the game thread, with a program of its own. */
public class RenderStateTest {

	/** A program with the material shaders that no screen uses, so no screen's uniforms change. */
	public static ShaderProgram program() {
		return AudioPlayer.compileAndLink(List.of("material.vert", "func_computeLighting.frag", "material_NoLight.frag"),
				DisplayManager.materialVertexFormat, List.of("modelViewMatrix", "projectionMatrix"));
	}

	/** The modelview matrix the program holds now. */
	public static float[] modelView(ShaderProgram program) {
		FloatBuffer m = BufferUtils.createFloatBuffer(16);
		GL20.glGetUniform(program.getProgramId(), GL20.glGetUniformLocation(program.getProgramId(), "modelViewMatrix"), m);
		float[] a = new float[16];
		m.get(a);
		return a;
	}

	@Test
	void aCopyKeepsItsOwnTranslationAndUploadsWhatItCopied() throws Exception {
		GameHarness.run((level, frame) -> {
			ShaderProgram program = program();
			RenderState copy = new RenderState(), original = new RenderState();
			copy.setShader(program);
			copy.loadIdentity();
			copy.applyUniforms();
			original.setShader(program);
			original.loadIdentity();
			original.translate(7f, 3f, 0f);
			original.setTranslation(new Vector3(5f, 5f));
			copy.copyFrom(original);
			copy.setTranslation(new Vector3(1f, 2f));
			assertEquals(5f, original.getTranslation().getX());
			copy.applyUniforms();
			float[] uploaded = modelView(program);
			original.applyUniforms();
			assertArrayEquals(modelView(program), uploaded);
			GL20.glDeleteProgram(program.getProgramId());
			return true;
		}, 60);
	}
}
