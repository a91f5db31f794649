package com.melbemex.menu.screen;

import com.melbemex.menu.item.ArrowSelector;
import com.melbemex.menu.item.MenuItem;
import com.game.engine.Entity;
import com.game.engine.GameLoop;
import com.game.engine.Stage;
import com.a.a.util.DeveloperException;
import com.a.a.vector.ColorF;

import java.util.ArrayList;

/**
 * Manages a list of menu items, the current selection and the link to a parent menu.
 */
public class Menu {
    /**
     * Items belonging to this menu.
     */
    protected ArrayList items;

    /**
     * Index of the currently selected item.
     */
    private int selectedIndex = 0;

    /**
     * Reference to the parent menu, may be null.
     */
    private Menu parentMenu = null;

    /**
     * Reference to the parent screen that is displaying this menu.
     */
    private MenuHost owner;

    /**
     * Whether this menu is enabled and should react.
     */
    private boolean enabled = false;

    /**
     * Only a zero-length argument list is rejected; null entries are dropped, so the list can
     * still end up empty.
     */
    public Menu(final MenuHost owner, final MenuItem ... items) {
        if (items.length == 0) {
            throw new DeveloperException("Menu cannot be empty");
        }

        this.owner = owner;
        // One extra slot leaves room for a back item added by setParentMenu.
        this.items = new ArrayList(items.length + 1);

        for (int i = 0; i < items.length; i++) {
            final MenuItem item = items[i];

            // Null entries are left out
            if (item != null) {
                item.setOwner(this);
                // Uses the argument index, so a dropped null leaves a 30-unit gap until reposition
                // runs.
                item.setPosition(0f, i * 30f);
                item.setEndColor(ColorF.RED);
                item.setBaseScale(1.5f);
                item.setDepth(-2f);

                this.items.add(item);
            }
        }
    }

    /**
     * Adds all items in the menu to the stage.
     */
    public final void addToStage(final Stage stage) {
        for (int i = 0; i < this.items.size(); i++) {
            stage.addEntity((Entity) this.items.get(i));
        }
    }

    /**
     * Carries out the given {@link MenuAction} on the menu; 0 means no action.
     */
    public final void performAction(final int action) {
        if (action == 0) {
            return;
        }

        switch (action) {
            // Return to parent menu if there is one, quit the game if this is the top level.
            case MenuAction.BACK_ACTION:
                if (this.parentMenu != null) {
                    // Order matters: disable this menu, hand the host the parent, then enable and
                    // restack the parent.
                    setEnabled(false);
                    this.owner.setMenu(parentMenu);
                    parentMenu.setEnabled(true);
                    parentMenu.reposition();
                } else {
                    // Request a stop, as we have no screens behind this one.
                    // At the top level, back stops the game loop.
                    GameLoop.getInstance().requestStop();
                }

                break;
            case MenuAction.DOWN_ACTION:
                selectNext();

                break;
            case MenuAction.LEFT_ACTION: // Left and right are handled the same way, except the direction is opposite.
                // Left and right only affect ArrowSelector items; other items ignore them.
                final MenuItem selected1 = (MenuItem) this.items.get(this.selectedIndex);

                // Update the slider by moving the arrow.
                if (selected1 instanceof ArrowSelector) {
                    ((ArrowSelector) selected1).decrease();
                }

                break;
            case MenuAction.RIGHT_ACTION:
                final MenuItem selected2 = (MenuItem) this.items.get(this.selectedIndex);

                // Update the slider by moving the arrow.
                if (selected2 instanceof ArrowSelector) {
                    ((ArrowSelector) selected2).increase();
                }

                break;
            case MenuAction.CONFIRM_ACTION:
                // Pass the confirm action to the currently selected object.
                ((MenuItem) this.items.get(this.selectedIndex)).select();

                break;
            case MenuAction.UP_ACTION:
                selectPrevious();

                break;
            default:
                break;
        }
    }

    /**
     * Updates the selected item to be the next active item in the list.
     */
    private void selectNext() {
        // Do nothing if selection is at the bottom
        if (this.selectedIndex >= this.items.size() - 1) {
            return;
        }

        int i = this.selectedIndex + 1;
        // Skip over inactive entries
        while (!((MenuItem) this.items.get(i)).isActive()) {
            i++;

            // Beyond the end of the list, selection cannot be updated
            if (i >= this.items.size()) {
                return;
            }
        }

        setSelectedIndex(i);
    }

    /**
     * Updates the selected item to be the previous active item in the list.
     */
    private void selectPrevious() {
        // Do nothing if selection is at the top
        if (this.selectedIndex <= 0) {
            return;
        }

        int i = this.selectedIndex - 1;
        // Skip over inactive entries
        while (!((MenuItem) this.items.get(i)).isActive()) {
            i--;

            // Beyond the start of the list, selection cannot be updated
            if (i < 0) {
                return;
            }
        }

        setSelectedIndex(i);
    }

    /**
     * Sets the select index to a new value.
     */
    private void setSelectedIndex(final int index) {
        // Same index is a no-op, so the highlight animation is not restarted.
        if (index == this.selectedIndex) {
            return;
        }

        // Un-highlight the previous
        ((MenuItem) this.items.get(this.selectedIndex)).startAnimation(false);

        this.selectedIndex = index;

        // Highlight the new
        ((MenuItem) this.items.get(this.selectedIndex)).startAnimation(true);
    }

    /**
     * Selects the given item if it belongs to this menu.
     */
    public final void selectItem(final MenuItem obj) {
        // Items not in this menu give -1 and are ignored.
        final int idx = this.items.indexOf(obj);

        if (idx >= 0) {
            setSelectedIndex(idx);
        }
    }

    /**
     * Sets the parent menu and adds a 'back' item at the bottom if there is none yet.
     */
    public final void setParentMenu(final Menu menu) {
        // Do we need a back button?
        if (!(this.items.get(this.items.size() - 1) instanceof BackItem)) {
            this.items.add(new BackItem(this));
            reposition();
        }

        this.parentMenu = menu;
    }

    /**
     * Enables or disables the single item at startIdx.
     */
    public final void setItemsEnabled(final int startIdx, final boolean b) {
        setItemsEnabled(startIdx, 1, b);
    }

    /**
     * Enables or disables a range of items and moves the other items accordingly.
     */
    public final void setItemsEnabled(final int startIdx, final int len, final boolean b) {
        // Only the start is checked; startIdx + len must not pass the end of the list.
        if (startIdx < 0 || startIdx >= this.items.size()) {
            return;
        }

        // Iterate over the items in the range
        for (int i = startIdx; i < startIdx + len; i++) {
            ((MenuItem) this.items.get(i)).setEnabled(b);
        }

        // Scroll the items above the range
        for (int i = 0; i < startIdx; i++) {
            final MenuItem item = ((MenuItem) this.items.get(i));
            final float previousY = item.getPosition().getY();

            // Scroll up or down to account for range that has been added or removed
            if (b) {
                // Each enabled item moves the items above it up 30 units; len 2 moves them 60.
                item.scrollTo(previousY - (30f * len));
            } else {
                item.scrollTo(previousY + (30f * len));
            }
        }

        // Move the selection if it is inside the range
        if (this.selectedIndex >= startIdx && this.selectedIndex <= startIdx + len) {
            // Select upwards if there is an active item above
            boolean up = false;

            // Searches from startIdx down to 0, inclusive.
            for (int i = startIdx; i >= 0; i--) {
                if (((MenuItem) this.items.get(i)).isActive()) {
                    up = true;

                    break;
                }
            }

            if (up) {
                selectPrevious();
            } else {
                selectNext();
            }
        }

        // Place every item that is not scrolling at its staggered position
        float nextY = 200f;

        // Stacks from the bottom: the last item sits at 200, and each active item moves the next
        // slot up 30; an inactive item shares the slot above it.
        for (int i = this.items.size() - 1; i >= 0; i--) {
            final MenuItem entry = (MenuItem) this.items.get(i);

            // Items still scrolling are left to finish their scroll.
            if (!entry.isScrolling()) {
                entry.setPosition(0f, nextY);
            }

            if (entry.isActive()) {
                nextY -= 30f;
            }
        }
    }

    /**
     * Sets the active / inactive state of the menu, only one menu on a stack should be enabled at a time.
     */
    public final void setEnabled(final boolean b) {
        this.enabled = b;

        // When we are disabled, we can leave everything how we found it
        if (!b) {
            return;
        }

        // Loop through to find and highlight the first active item
        for (int i = 0; i < this.items.size(); i++) {
            // setSelectedIndex does nothing when i is already selected, so the highlight below is
            // started explicitly.
            if (((MenuItem) this.items.get(i)).isActive()) {
                setSelectedIndex(i);
                ((MenuItem) this.items.get(i)).startAnimation(true);

                return;
            }
        }
    }

    /**
     * Updates the positions of all items in the list to achieve a staggered start position.
     */
    public final void reposition() {
        // Unlike setItemsEnabled, every item is placed, including ones still scrolling.
        float nextY = 200f;

        for (int i = this.items.size() - 1; i >= 0; i--) {
            // Active items are spaced 30 units apart, counted from the bottom
            MenuItem entry = (MenuItem) this.items.get(i);
            entry.setPosition(0f, nextY);

            if (entry.isActive()) {
                nextY -= 30f;
            }
        }
    }

    /**
     * Returns whether this menu is enabled and should respond to input.
     * @return whether this menu is enabled.
     */
    public final boolean isEnabled() {
        return this.enabled;
    }
}
