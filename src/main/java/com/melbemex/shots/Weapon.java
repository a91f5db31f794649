package com.melbemex.shots;

import com.a.a.vector.ReadableColor;
import com.melbemex.actor.BaseActor;
import com.melbemex.implementation.render.SizedSprite;
import com.game.engine.Renderable;
import com.game.engine.Updatable;

/**
 * Interface for guns available to the player.
 */
public interface Weapon extends Renderable, Updatable
{
    void aim(float angle);
    boolean isFiring();
    /**
     * Returns whether a shot was created since the last call, and clears that flag.
     */
    boolean consumeFiredFlag();
    void setOwner(BaseActor owner);
    BaseActor getOwner();
    SizedSprite getIcon();
    String getName();
    ReadableColor getColor();
    float getShotDamage(Shot shot);
    Shot createShot();
    /**
     * In AbstractWeapon this is the length of the shot velocity.
     */
    float getShotLength();
    float getReloadFraction();
}
