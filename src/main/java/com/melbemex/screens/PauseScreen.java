package com.melbemex.screens;

import com.cyrilor.InputListener;
import com.melbemex.implementation.controls.KeyAction;
import com.melbemex.implementation.effects.FloorEffect;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.render.DisplayManager;
import com.melbemex.menu.item.MenuItem;
import com.melbemex.menu.screen.Menu;
import com.melbemex.menu.screen.MenuAction;
import com.melbemex.menu.screen.MenuHost;
import com.melbemex.menu.screen.SplashScreen;
import com.melbemex.menu.widget.ScreenBackdrop;
import com.game.engine.GameLoop;
import com.game.engine.GameScene;
import com.game.engine.Stage;

/**
 * Pause menu, pushed on top of a running game by ESCAPE. The paused scene stays beneath it on the
 * stack and is not updated meanwhile: "resume" (or ESCAPE, BACK) pops this screen, "to main Menu"
 * pops the scene as well.
 */
public final class PauseScreen extends Stage implements MenuHost, InputListener {
    private Menu menu;

    /**
     * @param scene the paused scene, resumed by popping this screen.
     */
    public PauseScreen(GameScene scene) {
        super(DisplayManager.width, DisplayManager.height, 192);

        // The floor keeps the colours the game set.
        this.addUpdater(FloorEffect.getInstance());

        this.getInputHandler().addValueListeners(this,
            KeyAction.UP, KeyAction.UP1, KeyAction.UP2,
            KeyAction.DOWN, KeyAction.DOWN1, KeyAction.DOWN2,
            KeyAction.ESCAPE, KeyAction.BACK, KeyAction.ACTION, KeyAction.RETURN);

        final ScreenBackdrop backdrop = new ScreenBackdrop();
        backdrop.setBackgroundOffset(-750f, -50f, 0f);
        this.addEntity(backdrop);
        // The title without the version label.
        this.addEntity(new SplashScreen(false));
        // Clickable widgets only react to collisions with the mouse pointer body.
        this.addEntity(new com.a.a.scene.MouseCursor());

        this.menu = new Menu(this, new MenuItem[] { new ResumeItem(), new ToMainMenuItem() });
        this.menu.addToStage(this);
        this.menu.setEnabled(true);
        this.menu.reposition();
    }

    /**
     * Same camera point as the main menu, so the title and items sit where they do there.
     */
    @Override
    protected final void prepareFrame(final RenderState state) {
        center.setXY(state.getWidth() / 2.5f, 0f);
        state.setTranslation(center);
        state.setLightPosition(1, center);
        state.untranslate();
    }

    @Override
    public final Menu getMenu() {
        return this.menu;
    }

    @Override
    public final void setMenu(final Menu menu) {
        this.menu = menu;
    }

    /**
     * UP and DOWN move the selection, ACTION and RETURN select, ESCAPE and BACK resume.
     */
    @Override
    public final void onKey(final KeyAction key, final float value) {
        // Only the activating press counts.
        if (value < 1f) {
            return;
        }

        if (key == KeyAction.ESCAPE || key == KeyAction.BACK) {
            GameLoop.getInstance().popLevel();
        } else if (key == KeyAction.UP || key == KeyAction.UP1 || key == KeyAction.UP2) {
            this.menu.performAction(MenuAction.UP_ACTION);
        } else if (key == KeyAction.DOWN || key == KeyAction.DOWN1 || key == KeyAction.DOWN2) {
            this.menu.performAction(MenuAction.DOWN_ACTION);
        } else {
            this.menu.performAction(MenuAction.CONFIRM_ACTION);
        }
    }

    @Override
    public final void onMouseButton() {
    }
}
