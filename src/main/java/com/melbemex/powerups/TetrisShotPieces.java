/*
 * List of tetris piece configs. The loop always adds seven entries, each a Pair of the model
 * tetris/tetrisN for N from 0 to 6 and the float 4.0.
 */
package com.melbemex.powerups;

import com.a.a.vector.Pair;
import com.melbemex.implementation.resources.AssetManager;

import java.util.ArrayList;

final class TetrisShotPieces extends ArrayList
{
    TetrisShotPieces(int count)
    {
        super(7);
        
        for (int i = 0; i < 7; i++) {
            this.add(new Pair(AssetManager.getModel("tetris/tetris" + i), Float.valueOf(4.0f)));
        }
    }
}
