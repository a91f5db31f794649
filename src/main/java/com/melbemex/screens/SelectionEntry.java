/*
 * A clickable label for one unlocked achievement. Clicking it selects its index in the owning
 * SelectionMenu, the same call the arrow keys lead to.
 */
package com.melbemex.screens;

import com.a.a.vector.Vector2;
import com.melbemex.menu.widget.ClickableWidget;

final class SelectionEntry extends ClickableWidget {
    private SelectionMenu menu;
    private int index;

    SelectionEntry(SelectionMenu selectionMenu, Vector2 position, String name, int index) {
        super(position, name);
        menu = selectionMenu;
        this.index = index;
        this.translatePosition(0f, -2f);
    }

    @Override
    public final void onClick() {
        menu.selectIndex(index);
    }
}
