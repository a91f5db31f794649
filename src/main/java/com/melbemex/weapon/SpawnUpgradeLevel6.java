/*
 * Expressor whose apply makes a level-6 UpgradableWeapon on the given genome, costing 0.35 and
 * ranked 3.5.
 */
package com.melbemex.weapon;

import com.a.a.vector.gene.Expressor;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

final class SpawnUpgradeLevel6 implements Expressor {
	SpawnUpgradeLevel6(TripleShotWeapon gene) {}
	@Override
	public final Gene apply(Genome genome) {
		return new UpgradableWeapon(genome, 6);
	}
}
