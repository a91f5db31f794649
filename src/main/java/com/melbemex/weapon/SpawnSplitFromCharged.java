/*
 * Expressor whose apply builds a new SplitWeapon on the given genome; the ChargedWeapon argument
 * is not stored.
 */
package com.melbemex.weapon;

import com.a.a.vector.gene.Expressor;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

final class SpawnSplitFromCharged implements Expressor {
	SpawnSplitFromCharged(ChargedWeapon gene) {}
	@Override
	public final Gene apply(Genome genome) {
		return new SplitWeapon(genome);
	}
}
