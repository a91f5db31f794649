package com.melbemex.menu.screen;

import com.melbemex.menu.item.MenuItem;
import com.melbemex.menu.item.TabButton;
import com.melbemex.settings.ui.OptionsMenu;
import com.melbemex.menu.widget.ScreenBackdrop;
import com.melbemex.implementation.controls.KeyAction;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.implementation.effects.FloorEffect;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.version.VersionChecker;
import com.game.engine.Stage;
import com.game.engine.achievement.AchievementManager;
import com.calsario.AchievementRegistry;
import com.calsario.ProgressToken;
import com.a.a.scene.MouseCursor;
import com.a.a.util.Supplier;
import com.a.a.vector.ColorF;

/**
 * Main menu screen.
 */
public final class MainMenuScreen extends Stage implements MenuHost {
    /**
     * Currently active menu, swapped out when entering a submenu.
     */
    Menu menu = null;

    /**
     * Seconds since the user last interacted with this screen.
     */
    float idleTime = 0f;

    /**
     * Creates new instances of this screen.
     */
    public static final Supplier FACTORY = new ScreenFactory();

    public MainMenuScreen() {
        // The screen size is taken from DisplayManager when the screen is built.
        super(DisplayManager.width, DisplayManager.height, 192);

        // Update the floor animation.
        this.addUpdater(FloorEffect.getInstance());

        // Set up the input listener.
        this.getInputHandler().addValueListeners(new MenuInputListener(this),
            KeyAction.UP,
            KeyAction.UP1,
            KeyAction.UP2,
            KeyAction.DOWN,
            KeyAction.DOWN1,
            KeyAction.DOWN2,
            KeyAction.ESCAPE,
            KeyAction.BACK,
            KeyAction.ACTION,
            KeyAction.RETURN,
            KeyAction.LEFT,
            KeyAction.LEFT1,
            KeyAction.RIGHT,
            KeyAction.RIGHT1
        );

        // Backdrop
        final ScreenBackdrop backdrop = new ScreenBackdrop();
        // The backdrop places its light at (-750, -50, 0).
        backdrop.setBackgroundOffset(-750f, -50f, 0f);
        this.addEntity(backdrop);

        // Splash screen.
        this.addEntity(new SplashScreen());

        // Clickable widgets only react to collisions with the MouseCursor.
        this.addEntity(new MouseCursor());

        // Main menu items.
        final NewGameItem newGame = new NewGameItem(this, "New Game");
        final AchievementsItem achievements = new AchievementsItem(this, "Achievements");
        final HallOfFameButton hallOfFame = new HallOfFameButton(this, "Hall of Fame");
        final Menu optionsMenu = new OptionsMenu(this);
        final TabButton options = new TabButton(this, optionsMenu, "Options");
        final CreditsButton credits = new CreditsButton(this, "Credits");
        // Created but not listed in the menu
        new LevelSelectButton(this, "Testlevel");
        final PlaytestLinkButton latestVersion = new PlaytestLinkButton(this, "Get latest version: v" + VersionChecker.getLatestVersion());
        final QuitButton quit = new QuitButton(this, "Quit");

        // Null entries are dropped: achievements only once something is unlocked, hall of fame
        // only after a victory, the latest-version link only when an update exists.
        this.menu = new Menu(this, new MenuItem[] {
            newGame,
            AchievementManager.getUnlocked().isEmpty() ? null : achievements,
            AchievementRegistry.getStat(ProgressToken.numberOfVictories).getSum() > 0 ? hallOfFame : null,
            options,
            credits,
            null,
            VersionChecker.isUpdateAvailable() ? latestVersion : null,
            quit
        });

        // Add links with the previous menu
        optionsMenu.setParentMenu(menu);

        // Both menus are on the stage, but only the main menu is enabled.
        optionsMenu.addToStage(this);
        this.menu.addToStage(this);

        // Initializes the menu so that the first item is highlighted.
        this.menu.setEnabled(true);

        // Move the menu items to their staggered positions
        this.menu.reposition();
    }

    @Override
    public final void update(final float delta) {
        // Set the floor colors.
        FloorEffect.setParameters(ColorF.DARK_GRAY, ColorF.GRAY, 0.9f, 1.1f);

        super.update(delta);
        this.idleTime += delta;
    }

    /**
     * Offsets the camera position by a share of the screen width and applies it to the render state.
     */
    @Override
    protected final void prepareFrame(final RenderState state) {
        // Camera offset is the width divided by 2.5; 1280 gives 512. The backdrop and splash
        // screen read this point.
        center.setXY(state.getWidth() / 2.5f, 0f);
        state.setTranslation(center);
        state.setLightPosition(1, center);
        state.untranslate();
    }

    /**
     * Returns the current menu.
     * 
     * @return the current menu.
     */
    @Override
    public final Menu getMenu() {
        return this.menu;
    }

    /**
     * Sets the current menu to the given value, allows submenus.
     * 
     * @param menu the new current menu.
     */
    @Override
    public final void setMenu(final Menu menu) {
        this.menu = menu;
    }
}
