/*
 * Expressor whose apply builds a new RocketWeapon, rank 6, on the given genome; the
 * UpgradableWeapon argument is not stored.
 */
package com.melbemex.weapon;

import com.a.a.vector.gene.Expressor;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

final class SpawnRocketFromUpgradable implements Expressor {
	SpawnRocketFromUpgradable(UpgradableWeapon gene) {}
	@Override
	public final Gene apply(Genome genome) {
		return new RocketWeapon(genome);
	}
}
