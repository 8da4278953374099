// Stand-in for Forge 1.20.1's DistExecutor (net.minecraftforge.fml); see README, stubs/.
package net.minecraftforge.fml;

import net.minecraftforge.api.distmarker.Dist;
import java.util.function.Supplier;

public class DistExecutor {
    /** This host is a physical client (single player), so client code runs at once. */
    private static final Dist DIST = Dist.CLIENT;

    public static void unsafeRunWhenOn(Dist dist, Supplier<Runnable> toRun) {
        if (dist == DIST) toRun.get().run();
    }
}
