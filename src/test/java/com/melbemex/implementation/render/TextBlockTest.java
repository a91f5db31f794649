package com.melbemex.implementation.render;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.melbemex.implementation.GameHarness;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.graphics.shader.RenderStateTest;
import com.melbemex.implementation.graphics.shader.ShaderProgram;

import org.junit.jupiter.api.Test;
import org.lwjgl.opengl.GL20;

/** Spacing between glyphs, as measured and drawn; on the game thread, where the glyphs are loaded. */
class TextBlockTest {

	@Test
	void spacingWidensEachLineByItsGapsAlsoCentredAndDrawnAlone() throws Exception {
		GameHarness.run((level, frame) -> {
			int glyphs = new TextBlock("ab").getWidth();
			assertEquals(glyphs + 2, new TextBlock("ab", 2f).getWidth());
			assertEquals(glyphs + 2, new TextBlock("ab\nb", 2f, true).getWidth());
			// the last glyph is drawn where a block with the same spacing draws it
			ShaderProgram program = RenderStateTest.program();
			RenderState state = new RenderState();
			state.setShader(program);
			state.loadIdentity();
			new TextBlock("ab", 10f).render(state);
			float[] block = RenderStateTest.modelView(program);
			TextBlock.renderText("ab", 10f, state);
			assertArrayEquals(block, RenderStateTest.modelView(program));
			GL20.glDeleteProgram(program.getProgramId());
			return true;
		}, 60);
	}
}
