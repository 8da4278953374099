// Stand-in for Minecraft 1.20.1's MappedRegistry (net.minecraft.core): the one backing store per registry key, also Forge's IForgeRegistry view; see README, stubs/.
package net.minecraft.core;
import java.util.*;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

/**
 * Host side: {@code MappedRegistry.of(key)} returns the store for a registry key (created on first use);
 * {@code register(id, value)} adds an entry. Vanilla constants register themselves with
 * {@code BuiltInRegistries.vanilla(registry, "path", value)} when their holder class loads.
 */
public class MappedRegistry<T> implements Registry<T>, IForgeRegistry<T> {
    private static final Map<ResourceKey<?>, MappedRegistry<?>> STORES = new LinkedHashMap<>();
    /** Holder classes of vanilla constants, loaded on a lookup miss so that their entries exist. */
    private static final Map<String, String> VANILLA_HOLDERS = Map.of(
            "item", "net.minecraft.world.item.Items", "block", "net.minecraft.world.level.block.Blocks",
            "sound_event", "net.minecraft.sounds.SoundEvents", "mob_effect", "net.minecraft.world.effect.MobEffects",
            "particle_type", "net.minecraft.core.particles.ParticleTypes",
            "attribute", "net.minecraft.world.entity.ai.attributes.Attributes");

    private final ResourceKey<? extends Registry<T>> key;
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();
    private boolean holderLoaded;

    private MappedRegistry(ResourceKey<? extends Registry<T>> key) { this.key = key; }

    @SuppressWarnings("unchecked")
    public static synchronized <T> MappedRegistry<T> of(ResourceKey<? extends Registry<T>> key) {
        return (MappedRegistry<T>) STORES.computeIfAbsent(key, k -> new MappedRegistry<>(key));
    }

    /** Every store made so far, in creation order. */
    public static synchronized List<MappedRegistry<?>> all() { return new ArrayList<>(STORES.values()); }

    public synchronized <V extends T> V register(ResourceLocation id, V value) {
        if (byId.containsKey(id)) throw new IllegalStateException("Duplicate registration " + id + " in " + key.m_135782_());
        byId.put(id, value);
        byValue.put(value, id);
        return value;
    }

    public ResourceKey<? extends Registry<T>> key() { return key; }

    private void loadVanilla(ResourceLocation id) {
        String holder = VANILLA_HOLDERS.get(key.m_135782_().m_135815_());
        if (holderLoaded || holder == null || (id != null && !id.m_135827_().equals("minecraft"))) return;
        holderLoaded = true;
        try {
            Class.forName(holder, true, MappedRegistry.class.getClassLoader());
        } catch (ClassNotFoundException ignored) {
        }
    }

    @Override public ResourceLocation m_7981_(T value) {
        ResourceLocation id = byValue.get(value);
        if (id == null && value != null) { loadVanilla(null); id = byValue.get(value); }
        return id;
    }

    @Override public Optional<ResourceKey<T>> m_7854_(T value) {
        ResourceLocation id = m_7981_(value);
        return id == null ? Optional.empty() : Optional.of(ResourceKey.m_135785_(key, id));
    }

    @Override public T m_7745_(ResourceLocation id) {
        T v = byId.get(id);
        if (v == null) { loadVanilla(id); v = byId.get(id); }
        return v;
    }

    @Override public Iterator<T> iterator() { return Collections.unmodifiableCollection(byId.values()).iterator(); }

    // IForgeRegistry view
    @Override public ResourceKey<Registry<T>> getRegistryKey() {
        @SuppressWarnings("unchecked") ResourceKey<Registry<T>> k = (ResourceKey<Registry<T>>) key;
        return k;
    }

    @Override public T getValue(ResourceLocation id) { return m_7745_(id); }

    @Override public ResourceLocation getKey(T value) { return m_7981_(value); }

    @Override public Collection<T> getValues() { return Collections.unmodifiableCollection(byId.values()); }
}
