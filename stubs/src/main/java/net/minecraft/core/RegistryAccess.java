// Stand-in for Minecraft 1.20.1's RegistryAccess (net.minecraft.core); see README, stubs/.
package net.minecraft.core;

import net.minecraft.resources.ResourceKey;

/** A level's view of the registries; every level shares {@link #HOST}, which reads the stores. */
public interface RegistryAccess {
    RegistryAccess HOST = new RegistryAccess() { };

    /** registryOrThrow */
    default <T> Registry<T> m_175515_(ResourceKey<? extends Registry<? extends T>> key) {
        @SuppressWarnings("unchecked") Registry<T> r = (Registry<T>) MappedRegistry.of((ResourceKey<? extends Registry<Object>>) (ResourceKey<?>) key);
        return r;
    }
}
