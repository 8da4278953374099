// Stand-in for Minecraft 1.20.1's Registry (net.minecraft.core); the store is MappedRegistry; see README, stubs/.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

import java.util.Optional;

public interface Registry<T> extends Iterable<T> {
    /** getKey: the id an entry was registered under, or null. */
    ResourceLocation m_7981_(T value);

    /** getResourceKey */
    Optional<ResourceKey<T>> m_7854_(T value);

    /** get: the entry with this id, or null. */
    T m_7745_(ResourceLocation id);
}
