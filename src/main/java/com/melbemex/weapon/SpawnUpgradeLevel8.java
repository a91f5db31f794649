/*
 * Expressor whose apply makes a level-8 UpgradableWeapon on the given genome, costing 0.45 and
 * ranked 4.5.
 */
package com.melbemex.weapon;

import com.a.a.vector.gene.Expressor;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

final class SpawnUpgradeLevel8 implements Expressor {
	SpawnUpgradeLevel8(TripleShotWeapon gene) {}
	@Override
	public final Gene apply(Genome genome) {
		return new UpgradableWeapon(genome, 8);
	}
}
