// Stand-in for Minecraft 1.20.1's SynchedEntityData (net.minecraft.network.syncher); see README, stubs/.
package net.minecraft.network.syncher;

import net.minecraft.world.entity.Entity;
import java.util.HashMap;
import java.util.Map;

/** Values per accessor id; client and server share the entity object, so a set is seen on both sides at once. */
public class SynchedEntityData {
    private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<>();
    private final Entity entity;
    private final Map<Integer, Object> values = new HashMap<>();

    public SynchedEntityData(Entity entity) { this.entity = entity; }

    /** defineId: ids count up per class, starting after the ids of its superclasses. */
    public static synchronized <T> EntityDataAccessor<T> m_135353_(Class<? extends Entity> owner, EntityDataSerializer<T> serializer) {
        int id = nextId(owner);
        NEXT_ID.put(owner, id + 1);
        return new EntityDataAccessor<>(id, serializer);
    }

    private static int nextId(Class<?> c) {
        if (NEXT_ID.containsKey(c)) return NEXT_ID.get(c);
        return c == Entity.class || c.getSuperclass() == null ? 0 : nextId(c.getSuperclass());
    }

    /** define */
    public <T> void m_135372_(EntityDataAccessor<T> key, T value) {
        if (values.containsKey(key.getId())) throw new IllegalArgumentException("Duplicate id value for " + key.getId());
        values.put(key.getId(), value);
    }

    /** get */
    @SuppressWarnings("unchecked")
    public <T> T m_135370_(EntityDataAccessor<T> key) {
        if (!values.containsKey(key.getId())) throw new IllegalStateException("Unknown data id " + key.getId() + " on " + entity);
        return (T) values.get(key.getId());
    }

    /** set */
    public <T> void m_135381_(EntityDataAccessor<T> key, T value) {
        m_135370_(key);
        values.put(key.getId(), value);
    }
}
