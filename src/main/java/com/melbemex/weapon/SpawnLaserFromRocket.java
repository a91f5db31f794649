/*
 * Expressor whose apply builds a new LaserWeapon on the given genome; the RocketWeapon argument is
 * not stored.
 */
package com.melbemex.weapon;

import com.a.a.vector.gene.Expressor;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

final class SpawnLaserFromRocket implements Expressor {
	SpawnLaserFromRocket(RocketWeapon gene) {}
	@Override
	public final Gene apply(Genome genome) {
		return new LaserWeapon(genome);
	}
}
