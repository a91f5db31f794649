/*
 * Expressor whose apply builds a new RocketWeapon on the given genome; the HeavyWeapon argument is
 * not stored.
 */
package com.melbemex.weapon;

import com.a.a.vector.gene.Expressor;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

final class SpawnRocketFromHeavy implements Expressor {
	SpawnRocketFromHeavy(HeavyWeapon gene) {}
	
	@Override
	public final Gene apply(Genome genome) {
		return new RocketWeapon(genome);
	}
}
