package com.melbemex.menu.item;

import com.a.collision.CollidableBody;
import com.a.collision.CollisionMask;
import com.a.collision.RectCollisionMask;
import com.a.a.vector.Vector3;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.render.TextBlock;
import com.melbemex.menu.screen.Menu;
import com.melbemex.menu.widget.ClickableWidget;

/**
 * Generalized menu item, can be interacted with in some form.
 */
public abstract class MenuItem extends ClickableWidget {

	/**
	 * Menu this item is a part of
	 */
	protected Menu owner;

	private boolean enabled = true;

	/**
	 * Is the menu slowly scrolling?
	 */
	private boolean scrolling = false;
	
	/**
	 * Position to scroll to
	 */
	private float scrollTarget = 0;
	
	public MenuItem(String text) {
		super(Vector3.ZERO, text);
	}

    public MenuItem(TextBlock text) {
        super(Vector3.ZERO, text);
    }

	@Override
	public final boolean collidesWith(CollidableBody b){
		// Inactive items, or items of a disabled menu, never collide, so they take no clicks.
		if(!isActive())
			return false;
		else return super.collidesWith(b);
	}
	
	@Override
	public void update(float t){
		if(!isActive())
			return;
		else if(scrolling){
			float delta;
			// Snaps to the target once within 0.25 units, otherwise eases by 4*t of the remaining
			// gap; e.g. gap 10 at t 0.016 moves 0.64.
			if((delta = scrollTarget - getPosition().getY()) < 0.25f && delta > -0.25f){
				setPosition(getPosition().getX(), scrollTarget);
				scrolling = false;
			}
			else
				translatePosition(0, 4f * t * delta);
		}
		
		super.update(t);
	}
	
	@Override
	public void render(RenderState r){
		if(!isActive())
			return;
		
		super.render(r);
	}
	
	@Override
	public final CollisionMask getCollisionMask(){
		// An empty mask keeps inactive items out of collision tests.
		if(!isActive())
			return RectCollisionMask.EMPTY;
		else
			return super.getCollisionMask();
	}

	/**
	 * Called when selected by enter or space.
	 */
	public abstract void select();

	/**
	 * Sets the menu this option belongs to.
	 * @param m owning menu
	 */
	public final void setOwner(Menu m){
		owner = m;
	}

	@Override
	public void onClick() {
		if(isActive()){
			// When reversed, a click acts at once; otherwise it only asks the owning menu to
			// select this item.
			if(reversed){
				select();
			}else{
				owner.selectItem(this);
			}
		}
	}

	/**
	 * Is this selectable?
	 */
	public boolean isActive(){
		// owner is read without a null check, so setOwner must run before update, render,
		// collisions or clicks.
		return enabled && owner.isEnabled();
	}

	/**
	 * Sets whether this option is enabled.
	 * @param b enabled?
	 */
	public final void setEnabled(boolean b){
		enabled = b;
		animationProgress = 0;
	}
	
	/**
	 * Scrolls this button to a point on the screen.
	 * @param y target point on the window
	 */
	public final void scrollTo(float y){
		scrolling = true;
		scrollTarget = y;
	}
	
	/**
	 * Is the menu currently being scrolled?
	 */
	public final boolean isScrolling(){
		return scrolling;
	}
}
