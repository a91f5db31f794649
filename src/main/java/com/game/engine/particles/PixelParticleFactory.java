/*
 * Supplies a new PixelParticle each time the pool asks for one.
 */
package com.game.engine.particles;

import com.a.a.util.Supplier;

final class PixelParticleFactory implements Supplier { 
	@Override
	public final Object get() {
		return new PixelParticle();
	}
}
