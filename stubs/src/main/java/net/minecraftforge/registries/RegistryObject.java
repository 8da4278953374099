// Stand-in for Forge 1.20.1's RegistryObject (net.minecraftforge.registries); see README, stubs/.
package net.minecraftforge.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.core.MappedRegistry;

/** A named entry that DeferredRegister fills when its RegisterEvent fires; get() reads the store. */
public class RegistryObject<T> implements java.util.function.Supplier<T> {
    private final ResourceKey<? extends Registry<? super T>> registryKey;
    private final ResourceLocation id;

    /**
     * Only code in this package can make one here; Forge also offers public static create methods.
     */
    RegistryObject(ResourceKey<? extends Registry<? super T>> registryKey, ResourceLocation id) {
        this.registryKey = registryKey;
        this.id = id;
    }

    @Override public T get() {
        @SuppressWarnings("unchecked")
        T value = (T) MappedRegistry.of((ResourceKey<? extends Registry<Object>>) (ResourceKey<?>) registryKey).m_7745_(id);
        if (value == null) throw new NullPointerException("Registry Object not present: " + id);
        return value;
    }

    public ResourceLocation getId() { return id; }

    public boolean isPresent() {
        return MappedRegistry.of((ResourceKey<? extends Registry<Object>>) (ResourceKey<?>) registryKey).m_7745_(id) != null;
    }
}
