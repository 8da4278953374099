// Stand-in for Minecraft 1.20.1's BuiltInRegistries (net.minecraft.core.registries): Registry views on the stores; see README, stubs/.
package net.minecraft.core.registries;
import net.minecraft.core.MappedRegistry;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class BuiltInRegistries {
    /** ITEM */
    public static final Registry<Item> f_257033_ = MappedRegistry.of(Registries.ITEM);
    public static final Registry<Block> BLOCK = MappedRegistry.of(Registries.BLOCK);
    public static final Registry<SoundEvent> SOUND_EVENT = MappedRegistry.of(Registries.SOUND_EVENT);

    /**
     * Host side: registers a vanilla constant under minecraft:path in its registry's store and returns it,
     * e.g. {@code public static final Item f_42398_ = BuiltInRegistries.vanilla(Registries.ITEM, "stick", new Item(...));}
     */
    public static <V, T extends V> T vanilla(ResourceKey<? extends Registry<V>> registry, String path, T value) {
        return MappedRegistry.of(registry).register(new ResourceLocation("minecraft", path), value);
    }
}
