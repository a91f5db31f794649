/*
 * Owns a set of OrbitingParticles that share a handful of sprites and draws them under one
 * translate and scale. Only the first num entries of the list count as active: render and update
 * walk just those. takeEntities hands entries off the end and shrinks num, so this emitter stops
 * drawing and updating them. dispose passes every sprite to AssetManager.register.
 */
package com.game.engine.particles;

import com.melbemex.implementation.render.OwnedBuffer;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.resources.AssetManager;
import com.game.engine.Disposable;
import com.a.a.vector.Vector2;
import com.a.a.vector.Vector3;

import java.util.ArrayList;
import java.util.List;

public final class ParticleEmitter implements Disposable {
	private Vector3 scale;
	private int num;
	/**
	 * Holds every particle ever built, including ones given away by takeEntities; num marks the
	 * active prefix.
	 */
	private ArrayList entities = new ArrayList();
	private OwnedBuffer[] sprites;

	/**
	 * Needs at least two names in textureNames and always builds 8 orbiters at scale 2.
	 */
	public ParticleEmitter(int width, int height, int numParticles, float zoom, String... textureNames) {
		scale = new Vector3(2F, 2F, 2F);
		sprites = new OwnedBuffer[2];
		
		for (int i = 0; i < 2; i++) {
			sprites[i] = (OwnedBuffer) AssetManager.getModel(textureNames[i]);
		}

		for (int i = 0; i < 8; i++) {
			// Sprites are assigned in turn, so with 2 sprites even-indexed orbiters use the first
			// and odd-indexed ones the second.
			entities.add(new OrbitingParticle(width, sprites[i % sprites.length]));
		}
		this.num = 8;
	}

	public ParticleEmitter(int width, int height, int numParticles, float zoom, OwnedBuffer... textures) {
		scale = new Vector3(zoom, zoom, zoom);
		num = numParticles;
		sprites = textures;

		for (int i = 0; i < numParticles; i++) {
			// An empty textures array makes the modulo throw an ArithmeticException as soon as
			// numParticles is positive.
			entities.add(new OrbitingParticle(width, sprites[i % sprites.length]));
		}
   }

	public final void render(RenderState state, Vector2 position, float depth) {
		state.push();
		state.translate(position.getX(), position.getY(), depth);
		// The emitter scale is applied once here, so every orbit offset and sprite size is
		// multiplied by it.
		state.scale(scale.x, scale.y, scale.z);
		for (int i = 0; i < num; i++) {
			((OrbitingParticle) entities.get(i)).render(state);
		}
		state.pop();
	}

	public final Vector3 getScale() {
		return scale;
	}

	public final OrbitingParticle[] takeEntities(int n) {
		// Never hands out more than are still active. With num 8, takeEntities(3) returns entries
		// 7, 6, 5 in that order and leaves num at 5.
		int m = Math.min(n, num);
		if (m <= 0) {
			return new OrbitingParticle[0];
		}
		OrbitingParticle[] out = new OrbitingParticle[m];
		for (int i = 0; i < m; i++) {
			out[i] = (OrbitingParticle) entities.get(--num);
		}
		return out;
	}
	
	public final void update(float deltaSeconds) {
		for (int i = 0; i < num; i++) {
			((OrbitingParticle) entities.get(i)).update(deltaSeconds);
		}
	}

	@Override
	public final void dispose() {
		for (int i = 0; i < sprites.length; i++) {
			AssetManager.register(sprites[i]);
		}
	}

	/**
	 * Returns the live list, which still holds entries already taken, so callers should not use
	 * its size as the active count.
	 */
	public final List getEntities() {
		return entities;
	}
}
