package com.melbemex.menu.screen;

/**
 * Minimal interface that menus require to access the parent screen's menu functionality.
 */
public interface MenuHost {
    /**
     * May be null; the input listener checks for that.
     */
    Menu getMenu();

    /**
     * Menu's back action calls this with the parent menu.
     */
    void setMenu(Menu menu);
}
