// Stand-in for GeckoLib 4's GeoItem (software.bernie.geckolib.animatable): an item with animations; see README, stubs/.
package software.bernie.geckolib.animatable;

public interface GeoItem extends SingletonGeoAnimatable {
}
