// Stand-in for GeckoLib 4's SingletonGeoAnimatable (software.bernie.geckolib.animatable); see README, stubs/.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface SingletonGeoAnimatable extends GeoAnimatable {
    /** Registers the animatable for server-to-client animation sync; client and server share one JVM here, so
     *  there is nothing to sync. */
    static void registerSyncedAnimatable(GeoAnimatable animatable) {}
}
