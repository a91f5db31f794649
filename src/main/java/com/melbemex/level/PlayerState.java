package com.melbemex.level;

import com.melbemex.actor.Player;

/**
 * A state pushed on the player: begins when pushed, ends when popped.
 */
public interface PlayerState {

	void onBegin(Player player);

	void onEnd(Player player);
}
