/*
 * Carries spawned bodies from console threads to the caller of applyAll through one static
 * concurrent queue shared by the whole program.
 */
package com.game.engine.console;

import com.game.engine.Entity;
import com.game.engine.PhysicsBody;
import com.game.engine.Stage;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class PendingCommandQueue
{
    private static ConcurrentLinkedQueue pending = new ConcurrentLinkedQueue();

    public static void enqueue(PhysicsBody body)
    {
        pending.add(body);
    }

    public static void applyAll(Stage level)
    {
        while(!pending.isEmpty())
        {
            // Each queued body is cast to Entity before being added, so a body that is not an
            // Entity throws ClassCastException here.
            level.addEntity((Entity) pending.poll());
        }
    }
}
