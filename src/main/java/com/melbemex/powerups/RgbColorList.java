/*
 * Fixed list of three pairs: the red, green and blue pixel models, each paired with 8f.
 */
package com.melbemex.powerups;

import com.a.a.vector.Pair;
import com.melbemex.implementation.resources.AssetManager;

import java.util.ArrayList;

final class RgbColorList extends ArrayList {
    RgbColorList(int count) {
        super(3);
        // Adding red, then green, then blue fixes indices 0, 1 and 2, which RgbEffect cycles
        // through.
        add(new Pair(AssetManager.getModel("pixelr"), 8f));
        add(new Pair(AssetManager.getModel("pixelg"), 8f));
        add(new Pair(AssetManager.getModel("pixelb"), 8f));
    }
}
