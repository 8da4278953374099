// Stand-in for GeckoLib 4's DefaultedGeoModel (software.bernie.geckolib.model): resources under geo/, textures/, animations/ by convention; see README, stubs/.
package software.bernie.geckolib.model;

import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib.core.animatable.GeoAnimatable;

public abstract class DefaultedGeoModel<T extends GeoAnimatable> extends GeoModel<T> {
    private final ResourceLocation assetPath;

    public DefaultedGeoModel(ResourceLocation assetSubpath) { this.assetPath = assetSubpath; }

    /** The folder under geo/, textures/ and animations/, e.g. "block". */
    protected abstract String subtype();

    private ResourceLocation at(String folder, String suffix) {
        return ResourceLocation.fromNamespaceAndPath(assetPath.m_135827_(), folder + "/" + subtype() + "/" + assetPath.m_135815_() + suffix);
    }

    @Override public ResourceLocation getModelResource(T animatable) { return at("geo", ".geo.json"); }

    @Override public ResourceLocation getTextureResource(T animatable) { return at("textures", ".png"); }

    @Override public ResourceLocation getAnimationResource(T animatable) { return at("animations", ".animation.json"); }
}
