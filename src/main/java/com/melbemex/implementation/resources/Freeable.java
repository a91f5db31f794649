package com.melbemex.implementation.resources;

/**
 * An object holding resources that have to be released explicitly by calling free().
 * <p/>
 * Instances can be registered with {@link AssetManager#register(Freeable)} so that
 * {@link AssetManager#freeAll()} releases them.
 */
public interface Freeable {
    /**
     * Frees all resources gathered by the object instance.
     */
    public abstract void free();
}
