/*
 * Tests two achievement rules on hand-built StatValues fed in through onStatUpdated.
 * CollectBits8Achievement needs 64 collected bits, and KillAchievement triggers only on an update
 * that records one kill.
 */
package com.melbemex.achievements;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.calsario.ProgressToken;
import com.calsario.StatValue;
import org.junit.jupiter.api.Test;

class AchievementRulesTest {

	@Test
	void eightBytesNeedSixtyFourBitsInAll() {
		CollectBits8Achievement bytes = new CollectBits8Achievement();
		StatValue bits = new StatValue(40);
		// 40 plus 23 makes 63, one short of the 64 bits.
		bits.record(23);
		bytes.onStatUpdated(ProgressToken.collectedBits, bits);
		assertFalse(bytes.checkCondition());
		// A spendBits value of 64 does not count towards collected bits.
		bytes.onStatUpdated(ProgressToken.spendBits, new StatValue(64));
		assertFalse(bytes.checkCondition());
		// The extra bit brings the collected total to 64.
		bits.record(1);
		bytes.onStatUpdated(ProgressToken.collectedBits, bits);
		assertTrue(bytes.checkCondition());
		assertEquals("64 bits collected", bytes.getMessage());
	}

	@Test
	void aKillCountsOnlyWhenTheUpdateAddsOne() {
		KillAchievement kill = new KillAchievement();
		StatValue kills = new StatValue(3);
		// A recorded 0 adds no kill, so the rule stays false.
		kills.record(0);
		kill.onStatUpdated(ProgressToken.killedEnemies, kills);
		assertFalse(kill.checkCondition());
		// Recording 1 is an update that adds one kill.
		kills.record(1);
		kill.onStatUpdated(ProgressToken.killedEnemies, kills);
		assertTrue(kill.checkCondition());
	}
}
