// Stand-in for GeckoLib 4's GeoEntity (software.bernie.geckolib.animatable): an entity with animations; see README, stubs/.
package software.bernie.geckolib.animatable;

import software.bernie.geckolib.core.animatable.GeoAnimatable;

public interface GeoEntity extends GeoAnimatable {
}
