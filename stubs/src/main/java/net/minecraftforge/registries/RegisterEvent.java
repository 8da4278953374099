// Stand-in for Forge 1.20.1's RegisterEvent (net.minecraftforge.registries); see README, stubs/.
package net.minecraftforge.registries;

import java.util.*;
import java.util.function.Supplier;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;

/** Posted on the mod bus once per registry; listeners add entries with {@link #register}. */
public class RegisterEvent extends Event {
    private final ResourceKey<? extends Registry<?>> registryKey;

    public RegisterEvent(ResourceKey<? extends Registry<?>> registryKey) { this.registryKey = registryKey; }

    public ResourceKey<? extends Registry<?>> getRegistryKey() { return registryKey; }

    /** Adds name -> supplier.get() to the registry, if this event is for that registry. */
    public <T> void register(ResourceKey<? extends Registry<T>> key, ResourceLocation name, Supplier<T> valueSupplier) {
        if (key.equals(registryKey)) MappedRegistry.of(key).register(name, valueSupplier.get());
    }

    /** Host side: the order the loader posts in (Forge's order), then every other store made so far. */
    public static List<ResourceKey<? extends Registry<?>>> registryOrder() {
        List<ResourceKey<? extends Registry<?>>> order = new ArrayList<>(List.of(Registries.SOUND_EVENT, Registries.BLOCK,
                Registries.FLUID, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.ENTITY_TYPE, Registries.MENU,
                Registries.f_279569_, Registries.f_256938_, Registries.f_256786_));
        for (MappedRegistry<?> store : MappedRegistry.all()) if (!order.contains(store.key())) order.add(store.key());
        return order;
    }

    /** Host side: posts one RegisterEvent per registry on the mod bus, in {@link #registryOrder()}. */
    public static void postAll(IEventBus modBus) {
        for (ResourceKey<? extends Registry<?>> key : registryOrder()) modBus.post(new RegisterEvent(key));
    }
}
