package com.melbemex.menu.screen;

import com.melbemex.implementation.Logger;
import com.melbemex.hud.FloatingLabel;
import com.melbemex.menu.item.MenuItem;
import com.a.a.vector.ColorF;
import java.awt.Desktop;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;

/**
 * Opens the playtest page in the browser, or shows its address if that fails.
 */
final class PlaytestLinkButton extends MenuItem {
    
	PlaytestLinkButton(MainMenuScreen owner, String name){
		super(name);
	}

	@Override
	public final void select() {
		boolean success = false;
		
		// Without desktop support for browsing the browser is never tried and the label below is shown.
		if(Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)){
			try {
				Desktop.getDesktop().browse(new URI("http://playtest.example"));
				success = true;
			} catch (IOException | URISyntaxException e) {
				success = false;
				Logger.error(e);
			}
		}
		
		// A caught IOException or URISyntaxException also ends here, so the address is shown
		// instead.
		if(!success){
			FloatingLabel fl = new FloatingLabel("visit playtest.example", 2f, ColorF.GREEN);
			getStage().addEntity(fl);
		}
	}
}
