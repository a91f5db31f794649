/*
 * Holds a fixed pool of particle slots in flat CPU arrays, mirrored into instanced OpenGL vertex
 * buffers and grouped in chunks of 128. spawn claims slots whose lifetime has run out and binds a
 * factory's particles to them. update counts lifetimes down, ticks live particles and re-uploads
 * only the chunks that changed, and render draws one quad instance per slot. The constructor,
 * update, render and clear issue GL calls, so they need a current GL context. spawn, update and
 * clear lock the batch; render does not.
 */
package com.zendetor.system;

import com.melbemex.implementation.RealModel;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.resources.AssetManager;
import com.melbemex.level.ShapeGenerator;
import com.a.a.vector.Vector2;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.lwjgl.BufferUtils;
import org.lwjgl.opengl.GL11;
import org.lwjgl.opengl.GL15;
import org.lwjgl.opengl.GL20;
import org.lwjgl.opengl.GL30;
import org.lwjgl.opengl.GL31;
import org.lwjgl.opengl.GL33;

public final class ParticleBatch {

	/**
	 * Per-slot instance data written by the Particle setters: 3 floats of position, 4 of
	 * orientation (axis and angle), 4 of color and 1 of size.
	 */
	final float[] positions;
	final float[] orientations;
	final float[] colors;
	final float[] sizes;
	/**
	 * True while a chunk has a live particle or one that expired in the last update; update skips
	 * inactive chunks entirely.
	 */
	private boolean[] chunkActive;
	private int capacity;
	private int chunkCount;
	/**
	 * Remaining life per slot; a slot is free when this is zero or below.
	 */
	private float[] lifetimes;
	private Particle[] particles;

	private final FloatBuffer positionBuffer;
	private final FloatBuffer orientationBuffer;
	private final FloatBuffer colorBuffer;
	private final FloatBuffer sizeBuffer;
	private final int positionVbo;
	private final int orientationVbo;
	private final int colorVbo;
	private final int sizeVbo;
	private final int vao;
	private final RealModel quad;

	ParticleBatch(final int capacity) {
		this(capacity, AssetManager.getModel("particle"));
	}

	private ParticleBatch(final int minimumCapacity, final RealModel quad) {
		this.quad = quad;
		// particles are kept in chunks of 128; the capacity is rounded up to whole chunks
		this.capacity = ((ShapeGenerator.ceilToInt(1.0f * minimumCapacity / 128)) << 7);
		this.chunkCount = this.capacity / 128;
		this.chunkActive = new boolean[this.chunkCount];
		this.particles = new Particle[this.capacity];
		this.positions = new float[this.capacity * 3];
		this.orientations = new float[this.capacity * 4];
		this.colors = new float[this.capacity * 4];
		this.sizes = new float[this.capacity];
		this.lifetimes = new float[this.capacity];
		// The staging buffers hold one chunk only: with capacity 4096 there are 32 chunks, so the
		// position buffer holds 12288 / 32 = 384 floats.
		this.positionBuffer = BufferUtils.createFloatBuffer(this.positions.length / this.chunkCount);
		this.orientationBuffer = BufferUtils.createFloatBuffer(this.orientations.length / this.chunkCount);
		this.colorBuffer = BufferUtils.createFloatBuffer(this.colors.length / this.chunkCount);
		this.sizeBuffer = BufferUtils.createFloatBuffer(this.sizes.length / this.chunkCount);
		// The vertex array records the four per-instance attributes below, which use divisor 1 and
		// advance once per particle. It also records the quad's index, vertex and normal buffers,
		// which use divisor 0 and are shared by all instances.
		vao = GL30.glGenVertexArrays();
		GL30.glBindVertexArray(this.vao);
		int slot = DisplayManager.particleVertexFormat.getLocation("particlePosition");
		positionVbo = GL15.glGenBuffers();
		GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, this.positionVbo);
		// Each buffer is allocated at full capacity without data; the byte size is the float count
		// times 4.
		GL15.glBufferData(GL15.GL_ARRAY_BUFFER, this.positions.length * 4, GL15.GL_STREAM_DRAW);
		GL20.glEnableVertexAttribArray(slot);
		GL20.glVertexAttribPointer(slot, 3, GL11.GL_FLOAT, false, 0, 0);
		GL33.glVertexAttribDivisor(slot, 1);
		slot = DisplayManager.particleVertexFormat.getLocation("particleOrientation");
		orientationVbo = GL15.glGenBuffers();
		GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, this.orientationVbo);
		GL15.glBufferData(GL15.GL_ARRAY_BUFFER, this.orientations.length * 4, GL15.GL_STREAM_DRAW);
		GL20.glEnableVertexAttribArray(slot);
		GL20.glVertexAttribPointer(slot, 4, GL11.GL_FLOAT, false, 0, 0);
		GL33.glVertexAttribDivisor(slot, 1);
		slot = DisplayManager.particleVertexFormat.getLocation("particleColor");
		colorVbo = GL15.glGenBuffers();
		GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, this.colorVbo);
		GL15.glBufferData(GL15.GL_ARRAY_BUFFER, this.colors.length * 4, GL15.GL_STREAM_DRAW);
		GL20.glEnableVertexAttribArray(slot);
		GL20.glVertexAttribPointer(slot, 4, GL11.GL_FLOAT, true, 0, 0);
		GL33.glVertexAttribDivisor(slot, 1);
		slot = DisplayManager.particleVertexFormat.getLocation("particleSize");
		sizeVbo = GL15.glGenBuffers();
		GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, this.sizeVbo);
		GL15.glBufferData(GL15.GL_ARRAY_BUFFER, this.sizes.length * 4, GL15.GL_STREAM_DRAW);
		GL20.glEnableVertexAttribArray(slot);
		GL20.glVertexAttribPointer(slot, 1, GL11.GL_FLOAT, true, 0, 0);
		GL33.glVertexAttribDivisor(slot, 1);
		// The element buffer binding is captured by the vertex array because the array is still
		// bound.
		GL15.glBindBuffer(GL15.GL_ELEMENT_ARRAY_BUFFER, this.quad.getIndexBufferId());
		slot = DisplayManager.particleVertexFormat.getLocation("vertexPosition");
		GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, this.quad.getVertexBufferId());
		GL20.glEnableVertexAttribArray(slot);
		GL20.glVertexAttribPointer(slot, 3, GL11.GL_FLOAT, false, 0, 0);
		GL33.glVertexAttribDivisor(slot, 0);
		slot = DisplayManager.particleVertexFormat.getLocation("vertexNormal");
		GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, this.quad.getNormalBufferId());
		GL20.glEnableVertexAttribArray(slot);
		GL20.glVertexAttribPointer(slot, 3, GL11.GL_FLOAT, false, 0, 0);
		GL33.glVertexAttribDivisor(slot, 0);
		GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0);
		GL30.glBindVertexArray(0);
	}

	/**
	 * Scans chunks in order and fills the first free slots, stopping at requested. It returns the
	 * bound particles in slot order, or fewer than requested, possibly none, when the pool is
	 * short.
	 */
	final synchronized List spawn(final ParticleFactory factory, final int requested, final float lifetime) {
		List list = new ArrayList(requested);
		for (int chunk = 0; chunk < this.chunkCount && list.size() < requested; ++chunk) {
			int chunkStart = 0;
			// Chunk c covers slots c << 7 to (c << 7) + 127, so chunk 2 is slots 256 to 383.
			for (int index = ((chunkStart = chunk << 7)); index < (chunkStart + 128) && list.size() < requested; ++index) {
				if (this.lifetimes[index] <= 0) {
					this.chunkActive[chunk] = true;
					final Particle particle = factory.createParticle();
					// bind runs the particle's init here, before the list reaches the caller's
					// fillParticles.
					particle.bind(this, index);
					this.particles[index] = particle;
					this.lifetimes[index] = lifetime;
					list.add(particle);
				}
			}
		}
		return list;
	}

	/**
	 * A chunk stays active only if some slot lived or just expired this step; otherwise its flag
	 * is dropped and later calls skip it until spawn marks it again.
	 */
	final synchronized void update(final float df) {
		for (int chunk = 0; chunk < this.chunkCount; ++chunk) {
			if (this.chunkActive[chunk]) {
				int offset = chunk << 7;
				this.chunkActive[chunk] = false;
				for (int i = offset; i < offset + 128; ++i) {
					// Free slots keep counting down too. A slot at 0 drops to -df and fails the
					// strict test below, so null slots are never touched.
					this.lifetimes[i] -= df;
					if (this.lifetimes[i] > 0) {
						this.particles[i].update(df);
						this.chunkActive[chunk] = true;
					} else if (this.lifetimes[i] > -df) {
						// expired during this step: hide it once more so the chunk gets uploaded
						this.particles[i].setSize(0);
						this.particles[i] = null;
						this.chunkActive[chunk] = true;
					}
				}
				if (this.chunkActive[chunk]) {
					// Each staging buffer is filled with this chunk's 128 entries and rewound so
					// GL reads from its start.
					this.positionBuffer.put(this.positions, offset * 3, 128 * 3).rewind();
					this.orientationBuffer.put(this.orientations, offset << 2, 128 << 2).rewind();
					this.colorBuffer.put(this.colors, offset << 2, 128 << 2).rewind();
					this.sizeBuffer.put(this.sizes, offset, 128).rewind();
					GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, this.positionVbo);
					// Byte offsets are float offsets times 4: for chunk 2 (offset 256), positions
					// start at byte 3072, orientations and colors at 4096, and sizes at 1024.
					GL15.glBufferSubData(GL15.GL_ARRAY_BUFFER, offset * 3 << 2, positionBuffer);
					positionBuffer.rewind();
					GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, this.orientationVbo);
					GL15.glBufferSubData(GL15.GL_ARRAY_BUFFER, offset << 2 << 2, orientationBuffer);
					orientationBuffer.rewind();
					GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, this.colorVbo);
					GL15.glBufferSubData(GL15.GL_ARRAY_BUFFER, offset << 2 << 2, colorBuffer);
					colorBuffer.rewind();
					GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, this.sizeVbo);
					GL15.glBufferSubData(GL15.GL_ARRAY_BUFFER, offset << 2, sizeBuffer);
					sizeBuffer.rewind();
					GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0);
				}
			}
		}
	}

	/**
	 * Draws capacity instances on every call, live or not; the quad's center is passed to the
	 * shader as the uniform center.
	 */
	final void render(final RenderState renderState) {
		renderState.push();
		renderState.setShader(DisplayManager.particleShader);
		renderState.applyUniforms();
		final Vector2 center = this.quad.getCenter();
		DisplayManager.particleShader.setVec3("center", center.getX(), center.getY(), center.getZ());
		GL30.glBindVertexArray(this.vao);
		int instanceCount = this.capacity;
		GL31.glDrawElementsInstanced(GL11.GL_TRIANGLES, this.quad.getIndexCount(), GL11.GL_UNSIGNED_SHORT, 0, instanceCount);
		GL30.glBindVertexArray(0);
		renderState.pop();
	}

	/**
	 * Zeroes every array, so all lifetimes read 0 and every slot is free to spawn, then uploads
	 * every chunk. Particles are dropped without being notified.
	 */
	final synchronized void clear() {
		Arrays.fill(particles, null);
		Arrays.fill(positions, 0);
		Arrays.fill(orientations, 0);
		Arrays.fill(colors, 0);
		Arrays.fill(sizes, 0);
		Arrays.fill(lifetimes, 0);
		for (int chunk = 0; chunk < this.chunkCount; ++chunk) {
			int offset = chunk << 7;
			this.chunkActive[chunk] = false;
			this.positionBuffer.put(this.positions, offset * 3, 128 * 3).rewind();
			this.orientationBuffer.put(this.orientations, offset << 2, 128 << 2).rewind();
			this.colorBuffer.put(this.colors, offset << 2, 128 << 2).rewind();
			this.sizeBuffer.put(this.sizes, offset, 128).rewind();
			GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, this.positionVbo);
			GL15.glBufferSubData(GL15.GL_ARRAY_BUFFER, offset * 3 << 2, positionBuffer);
			positionBuffer.rewind();
			GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, this.orientationVbo);
			GL15.glBufferSubData(GL15.GL_ARRAY_BUFFER, offset << 2 << 2, orientationBuffer);
			orientationBuffer.rewind();
			GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, this.colorVbo);
			GL15.glBufferSubData(GL15.GL_ARRAY_BUFFER, offset << 2 << 2, colorBuffer);
			colorBuffer.rewind();
			GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, this.sizeVbo);
			GL15.glBufferSubData(GL15.GL_ARRAY_BUFFER, offset << 2, sizeBuffer);
			sizeBuffer.rewind();
			GL15.glBindBuffer(GL15.GL_ARRAY_BUFFER, 0);
		}
	}
}
