// Stand-in for GeckoLib 4's DefaultedBlockGeoModel (software.bernie.geckolib.model); see README, stubs/.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public class DefaultedBlockGeoModel<T extends GeoAnimatable> extends DefaultedGeoModel<T> {
    public DefaultedBlockGeoModel(ResourceLocation assetSubpath) { super(assetSubpath); }

    @Override
    protected String subtype() { return "block"; }
}
