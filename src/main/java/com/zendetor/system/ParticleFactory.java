/*
 * Supplies one new, unbound particle for each free slot that ParticleBatch.spawn claims.
 */
package com.zendetor.system;

interface ParticleFactory {

	Particle createParticle();
}
