package com.melbemex.menu.screen;

import com.melbemex.menu.item.MenuItem;
import com.a.a.vector.ColorF;

/**
 * Appears on submenus to allow the user to navigate back to the parent menu.
 */
final class BackItem extends MenuItem {
    /**
     * Repeats the styling Menu's constructor gives its items, since this item is added after
     * construction.
     */
    public BackItem(final Menu owner) {
        super("Back");
        this.owner = owner;
        setEndColor(ColorF.RED);
        setBaseScale(1.5f);
        setDepth(-2f);
    }

    /**
     * Goes back to the parent menu.
     */
    @Override
    public final void select() {
        // Goes to the parent menu, or stops the game when there is none.
        this.owner.performAction(MenuAction.BACK_ACTION);
    }
}
