package com.melbemex.implementation.resources;

/**
 * PLY has no loader; both loadModel and createModel throw a DeveloperException for it.
 */
public enum SpriteType {
    SPRITE, SPRITE_WITHOUT_COLOR, PLY;
}
