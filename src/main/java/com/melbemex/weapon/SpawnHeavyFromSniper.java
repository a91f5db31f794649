/*
 * Expressor whose apply builds a new HeavyWeapon on the given genome; the SniperWeapon argument is
 * not stored.
 */
package com.melbemex.weapon;

import com.a.a.vector.gene.Expressor;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

final class SpawnHeavyFromSniper implements Expressor {
	SpawnHeavyFromSniper(SniperWeapon gene) {}
	@Override
	public final Gene apply(Genome genome) {
		return new HeavyWeapon(genome);
	}
}
