/*
 * Weapon gene whose level sets its cost, its rank in WeaponBase and the RoundAndRoundPattern its
 * per-instance Supplier builds.
 */
package com.melbemex.weapon;

import com.a.a.util.Supplier;
import com.a.a.vector.gene.Gene;
import com.a.a.vector.gene.Genome;

import java.util.Random;

public final class UpgradableWeapon extends WeaponBase {
	
	int level; 
	private static Supplier createFactory(int level) {
		return new UpgradableLevelFactory(level);
	}

	public UpgradableWeapon(Genome genome, int level) {
		super(genome, createFactory(level));
		this.level = level;
		
		weights.put(new SpawnRocketFromUpgradable(this), 0.1f);
	}
	
	//Covariance Methods
	@Override
	protected final void mutate(Random random) {
		// Occasionally raises the level by one
		if(random.nextFloat() < 0.33f) {
			// Each Supplier keeps the level it was built with, so a rise swaps in a new one; about
			// a third of calls take this branch.
			factory = createFactory(++level);
		}
	}
	@Override
	public final float cost() { 
		// Level 4 costs 0.05 + 0.2 = 0.25; level 8 costs 0.45.
		return 0.05f + (level / 20.f);
	}
	@Override
	protected final Gene copyInto(Genome genome) {
		// Passes the current level, so a level raised by mutate carries into the copy with its own
		// new Supplier.
		return new UpgradableWeapon(genome, level);
	}
}
