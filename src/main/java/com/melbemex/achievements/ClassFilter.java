/*
 * Grid-query predicate: casts its argument to PhysicsBody and returns Boolean true only for a
 * CombatActor.
 */
package com.melbemex.achievements;

import com.a.a.util.Function;
import com.melbemex.actor2.CombatActor;
import com.game.engine.PhysicsBody;

final class ClassFilter implements Function {
	
	public final Object apply(Object obj) {
		final PhysicsBody body = (PhysicsBody) obj;
		return body instanceof CombatActor;
	}
}
