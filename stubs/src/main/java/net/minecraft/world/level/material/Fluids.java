// Stand-in for Minecraft 1.20.1's Fluids (net.minecraft.world.level.material); see README, stubs/.
package net.minecraft.world.level.material;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.tags.FluidTags;

/** The fluids: empty and water. */
public class Fluids {
    /**
     * Minecraft's empty fluid ticks with delay 0; this one inherits the stub Fluid's 5.
     */
    public static final Fluid f_76191_ = BuiltInRegistries.vanilla(Registries.FLUID, "empty", new Fluid() {
        @Override
        public boolean isEmpty() { return true; }
    });

    public static final FlowingFluid f_76193_ = BuiltInRegistries.vanilla(Registries.FLUID, "water", new FlowingFluid() {
        @Override
        public boolean isIn(TagKey<Fluid> tag) { return tag == FluidTags.f_13131_; }
    });
}
