// Stand-in for Forge 1.20.1's IForgeRegistry (net.minecraftforge.registries); backed by net.minecraft.core.MappedRegistry; see README, stubs/.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface IForgeRegistry<V> extends Iterable<V> {
    ResourceKey<Registry<V>> getRegistryKey();

    V getValue(ResourceLocation id);

    ResourceLocation getKey(V value);

    java.util.Collection<V> getValues();
}
