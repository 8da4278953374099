// Stand-in for Forge 1.20.1's FMLClientSetupEvent (net.minecraftforge.fml.event.lifecycle); see README, stubs/.
package net.minecraftforge.fml.event.lifecycle;

import net.minecraftforge.eventbus.api.Event;
import java.util.concurrent.CompletableFuture;

/** Mod-bus event posted by the loader on the client; enqueued work runs at once (one thread here). */
public class FMLClientSetupEvent extends Event {
    public CompletableFuture<Void> enqueueWork(Runnable work) {
        work.run();
        return CompletableFuture.completedFuture(null);
    }
}
