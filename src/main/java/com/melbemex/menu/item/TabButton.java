package com.melbemex.menu.item;

import com.melbemex.menu.screen.Menu;
import com.melbemex.menu.screen.MenuHost;

/**
 * Menu item that leads to another menu.
 */
public class TabButton extends MenuItem {
	
	/**
	 * Menu we're scrolling to
	 */
	private Menu target;

    /**
     * Menu we're scrolling from
     */
    private MenuHost host;

	/**
	 * Creates a new TabButton
	 * @param host holder of the current menu
	 * @param target target menu
	 * @param name text to display
	 */
	public TabButton(MenuHost host, Menu target, String name){
		super(name);
        this.target = target;
        this.host = host;
	}

	@Override
	public final void select(){
		// host.getMenu() must return a menu; the old menu is disabled before the swap, and the
		// target is enabled before it is repositioned.
		host.getMenu().setEnabled(false);
		host.setMenu(target);
		target.setEnabled(true);
		target.reposition();
	}
	
	/**
	 * Gets the menu we're transitioning to
	 */
	public final Menu getTarget(){
		return target;
	}
}
