/*
 * Expressor whose apply makes a level-4 UpgradableWeapon on the given genome, costing 0.25 and
 * ranked 2.5.
 */
package com.melbemex.weapon;

import com.a.a.vector.gene.Expressor;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

final class SpawnUpgradeLevel4 implements Expressor {
	SpawnUpgradeLevel4(TripleShotWeapon gene) {}
	@Override
	public final Gene apply(Genome genome) {
		return new UpgradableWeapon(genome, 4);
	}
}
