/*
 * Expressor whose apply builds a new ComboWeapon on the given genome; the ChargedWeapon argument
 * is not stored.
 */
package com.melbemex.weapon;

import com.a.a.vector.gene.Expressor;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

final class SpawnComboFromCharged implements Expressor {
	SpawnComboFromCharged(ChargedWeapon gene) {}
	@Override
	public final Gene apply(Genome genome) {
		return new ComboWeapon(genome);
	}
}
