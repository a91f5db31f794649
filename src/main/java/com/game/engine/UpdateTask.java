/*
 * Updates the physics bodies in one stripe of the grid around the stage's center on a pool thread
 * and reports destroyed bodies back to the stage. Stage calls prepare before each submit, and run
 * counts the shared latch down so the stage knows this stripe is done.
 */
package com.game.engine;

import com.a.a.vector.GridKey;
import com.a.a.vector.KeyIterator;
import com.a.a.vector.PooledHandle;

import java.util.concurrent.CountDownLatch;

final class UpdateTask implements Runnable {
	private float deltaTime;
	private int stripe;
    private CountDownLatch latch;
	private Stage stage;

    UpdateTask(Stage stageRef) {
        this.stage = stageRef;
    }

    public final void prepare(float deltaTime, int stripe, CountDownLatch latch) {
        this.deltaTime = deltaTime;
        this.stripe = stripe;
        this.latch = latch;
    }

    @Override
    public final void run() {
        // Each task walks its own stripe around center; the 5 stripes match Stage.STRIPES, with
        // id 0 to 4.
        PooledHandle handle = stage.spatialGrid.queryStripe(stage.center, 7, stripe, 5);
        KeyIterator iterator = (KeyIterator) handle.getElement();
        float deltaTime = this.deltaTime;
        Stage stageRef = stage;
        while (iterator.hasNext()) {
            PhysicsBody object = (PhysicsBody) iterator.next();
            object.update(deltaTime);
            if(object.isDestroyed()) {
                // The key is queued through the synchronized list because other stripe tasks add
                // to it at the same time. Stage disposes and removes the body once the latch
                // opens.
                GridKey key = iterator.nextKey();
                stageRef.syncedDestroyedKeys.add(key);
            }
        }

        handle.release();
        // Counted down last, after the pooled handle has been released.
        latch.countDown();
    }
}
