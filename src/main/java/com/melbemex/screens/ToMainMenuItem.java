/*
 * A menu item whose select pops two levels off GameLoop in one step.
 */
package com.melbemex.screens;

import com.melbemex.menu.item.MenuItem;
import com.game.engine.GameLoop;

final class ToMainMenuItem extends MenuItem {
    ToMainMenuItem() {
        super("to main Menu");
    }

    @Override
    public final void select() {
        GameLoop.getInstance().popLevel();
        GameLoop.getInstance().popLevel();
    }
}
