package com.melbemex.levels;

import com.a.a.scene.MouseCursor;
import com.a.a.util.Supplier;
import com.a.a.vector.ColorF;
import com.melbemex.implementation.controls.KeyAction;
import com.melbemex.implementation.effects.FloorEffect;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.menu.screen.Menu;
import com.melbemex.menu.screen.MenuHost;
import com.melbemex.menu.widget.ScreenBackdrop;
import com.game.engine.Stage;

/**
 * The select level menu.
 */
public final class LevelSelectMenu extends Stage implements MenuHost {

    public final static Supplier factory = new LevelSelectMenuFactory();
    
    /** The current menu, or null */
    Menu menu = null;
    
    private ScreenBackdrop background;    
    
    LevelSelectMenu() {
        // Create stage, set up inputhandler
        super(DisplayManager.width, DisplayManager.height, 192);

        getInputHandler().addValueListeners(new MenuInputListener(this),
                KeyAction.UP, KeyAction.UP1, KeyAction.UP2,
                KeyAction.DOWN, KeyAction.DOWN1, KeyAction.DOWN2,
                KeyAction.ESCAPE, KeyAction.BACK, KeyAction.ACTION, KeyAction.RETURN,
                KeyAction.LEFT, KeyAction.LEFT1, KeyAction.RIGHT, KeyAction.RIGHT1);
        
        // Effects
        addUpdater(FloorEffect.getInstance());
        // Parameters are set statically on the shared FloorEffect instance, not on this scene.
        FloorEffect.setParameters(ColorF.DARK_GRAY, ColorF.GRAY, 0.9f, 1.1f);
        background = new ScreenBackdrop();
        addEntity(new MouseCursor(center));
        addEntity(background);
        // Add menu items
        final CollisionPerformanceMenuEntry collisionTest = new CollisionPerformanceMenuEntry(this, "CollisionPerformanceTestLevel");
        final VisualEffectsMenuEntry effectsTest = new VisualEffectsMenuEntry(this, "VisualEffectsTestLevel");
        final ItemTestMenuEntry itemTest = new ItemTestMenuEntry(this, "ItemTestLevel");
        final EmptyTestMenuEntry empty = new EmptyTestMenuEntry(this, "EmptyTestLevel");
        final HallOfFameMenuEntry hallOfFame = new HallOfFameMenuEntry(this, "HallOfFame");
        final DisplayLevelMenuEntry titleScene = new DisplayLevelMenuEntry(this, "DisplayLevel");
        final LogoLevelMenuEntry logoScene = new LogoLevelMenuEntry(this, "LogoLevel");

        // create the menu with certain items:
        menu = new Menu(this, collisionTest, effectsTest, itemTest, empty, hallOfFame, titleScene, logoScene);
        // put the menu items on this screen
        menu.addToStage(this);
        // enable the menu
        menu.setEnabled(true);
        // reposition the menu (existing items)
        menu.reposition();
    }

    /** @return	the current menu */
	@Override
    public final Menu getMenu() {
        return menu;
    }

    /**
	 * Sets the current menu.
	 *
	 * @param menu
	 *            a menu, or <code>null</code> for none
	 */
	@Override
    public final void setMenu(final Menu menu) {
        // Passing null leaves the screen without a menu, and key input is then dropped.
        this.menu = menu;
    }
}
