package com.melbemex.screens;

import com.melbemex.menu.item.MenuItem;
import com.game.engine.GameLoop;

/**
 * Leaves the pause screen, so the paused scene beneath it runs again.
 */
final class ResumeItem extends MenuItem {
    ResumeItem() {
        super("resume");
    }

    @Override
    public final void select() {
        GameLoop.getInstance().popLevel();
    }
}
