/*
 * Expressor whose apply builds a new LaserWeapon on the given genome; the HeavyWeapon argument is
 * not stored.
 */
package com.melbemex.weapon;

import com.a.a.vector.gene.Expressor;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

final class SpawnLaserFromHeavy implements Expressor {
	SpawnLaserFromHeavy(HeavyWeapon gene) {}
	@Override
	public final Gene apply(Genome genome) {
		return new LaserWeapon(genome);
	}
}
