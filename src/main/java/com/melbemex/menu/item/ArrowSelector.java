/*
 * Draws a menu item as an optional prefix, a left arrow, the item text and a right arrow, left to
 * right, and turns hits on the arrows into decrease or increase calls. onCollision sets the
 * pressed flags, onClick acts on them and clears them, and update clears them every frame. So a
 * hit counts only if the click comes before the next update.
 */
package com.melbemex.menu.item;

import com.a.collision.CollidableBody;
import com.a.collision.CollisionDetector;
import com.a.collision.RectCollisionMask;
import com.a.a.vector.ColorF;
import com.a.a.vector.Vector2;
import com.melbemex.implementation.graphics.shader.RenderState;
import com.melbemex.implementation.render.SizedSprite;
import com.melbemex.implementation.render.TextBlock;
import com.melbemex.implementation.resources.AssetManager;
import com.a.a.util.DebugFlags;

/**
 * Menu item with an arrow on either side.
 */
public abstract class ArrowSelector extends MenuItem {
    
	/**
	 * Arrow textures
	 */
	private static SizedSprite leftCap = (SizedSprite)AssetManager.getModel("left");
	/**
	 * Both arrow sprites are static, so every instance shares them. They are loaded when the class
	 * initializes.
	 */
	private static SizedSprite rightCap = (SizedSprite)AssetManager.getModel("right");
	
	/**
	 * Collision with each arrow
	 */
	private RectCollisionMask leftHit = new RectCollisionMask(leftCap.getWidth(), leftCap.getHeight());
	private RectCollisionMask rightHit = new RectCollisionMask(rightCap.getWidth(), rightCap.getHeight());
	
	/**
	 * Information to put before the arrow buttons.
	 */
	private TextBlock prefix = null;
	
	/**
	 * Were the left/right side hit this/last frame
	 */
	private boolean pressedLeft = false, pressedRight = false;
	
	public ArrowSelector(String text){
		super(text);

		updateScale();
	}

    public ArrowSelector(TextBlock text) {
        super(text);

        updateScale();
    }

	@Override
	public final void onCollision(CollidableBody b){
		// With reversed unset, no flag is set. The else binds to the inner if, so when a body
		// overlaps both masks only pressedLeft is set.
		if(reversed)
			if(CollisionDetector.collides(leftHit, b.getCollisionMask()))
				pressedLeft = true;
			else if(CollisionDetector.collides(rightHit, b.getCollisionMask()))
				pressedRight = true;
		
		super.onCollision(b);		
	}

	@Override
	public final void onClick(){
		// Clicks on an inactive item do nothing. Left takes priority over right, and a click on
		// neither arrow falls through to select.
		if(isActive()){
			if(reversed){
				if(pressedLeft)
					decrease();
				else if(pressedRight)
					increase();
				else 
					select();
				pressedRight = false;
				pressedLeft = false;
			}else
				owner.selectItem(this);
		}
	}	
	
	@Override
	public final void update(float dt){
		super.update(dt);
		pressedRight = false;
		pressedLeft = false;
	}
	
	@Override
	public final void render(RenderState r){
		if(!isActive())
			return;
		
		r.push();
			// The scale is applied after the position, so each later translate by a part's width
			// is in unscaled units and gets multiplied by scale.
			r.translate(getPosition().getX(), getPosition().getY(), depth);
			r.setColor(currentColor);
			r.uniformScale(scale);
			
			if(prefix != null){
				prefix.render(r);
				r.translate(prefix.getWidth(), 0, 0);
			}
			
			leftCap.render(r);
			r.translate(leftCap.getWidth(), 0, 0);
			text.render(r);
			r.translate(text.getWidth(), 0, 0);
			rightCap.render(r);
		r.pop();
		
		// The masks are drawn after pop because they already hold scaled world coordinates.
		if(DebugFlags.debugRender){
			hitBox.render(r);
			leftHit.render(r, ColorF.BLUE);
			rightHit.render(r, ColorF.GREEN);
		}
	}
	
	@Override
	protected final void updateScale(){
		super.updateScale();
		
		// All three masks share this height. For example, a text height of 10 at scale 2 gives 24.
		float bh = (text.getHeight() + 2) * scale;
		
		float pw = (prefix == null ? 0 : prefix.getWidth());
		
		hitBox.setSize((pw + leftCap.getWidth() + text.getWidth() + rightCap.getWidth()) * scale, bh);
		// Each arrow mask is 4 units wider than its sprite before scaling. A width of 8 at scale 2
		// gives 24.
		leftHit.setSize((leftCap.getWidth() + 4) * scale, bh);
		rightHit.setSize((rightCap.getWidth() + 4) * scale, bh);
		
		repositionParts();
	}
	
	@Override
	public final synchronized void setPosition(float x, float y){
		super.setPosition(x, y);
		repositionParts();
	}
	

	@Override
	public final synchronized void setPosition(Vector2 pos){
		super.setPosition(pos);
		repositionParts();
	}
	
	/**
	 * Updates the position of the collision objects
	 */
	private void repositionParts(){
		if(hitBox != null){
			// Masks are placed by their centre, so cy is half the box height below the item's y.
			float cy = getPosition().getY() + (text.getHeight() + 2) * scale / 2;

			float pw = (prefix == null ? 0 : prefix.getWidth());
			
			// For example, with no prefix, caps 8 wide, text 20 wide and scale 1, the centre is x
			// + 19.
			hitBox.setPosition(getPosition().getX() + (pw + leftCap.getWidth() + text.getWidth() + rightCap.getWidth() + 2) * scale / 2, cy);
			leftHit.setPosition(getPosition().getX() + (pw * scale) + (leftCap.getWidth() * scale) / 2, cy);
			// This is the centre of the right arrow, after the prefix, the left arrow and the
			// text.
			rightHit.setPosition(getPosition().getX() + ((pw + leftCap.getWidth() + text.getWidth()) * scale) + (rightCap.getWidth() * scale) / 2, cy);
		}
	}
	
	/**
	 * The new prefix width reaches the masks only when updateScale next runs.
	 */
	public final void setPrefix(String prefix){
		this.prefix = new TextBlock(prefix);
	}
	
	 /**
	 * Increases the slider
	 */
	public abstract void increase();

	/**
	 * Decreases the slider
	 */
	public abstract void decrease();

}
