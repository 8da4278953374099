// Stand-in for Minecraft 1.20.1's EntityDataAccessor (net.minecraft.network.syncher); see README, stubs/.
package net.minecraft.network.syncher;

public class EntityDataAccessor<T> {
    private final int id;

    public EntityDataAccessor(int id, EntityDataSerializer<T> serializer) {
        this.id = id;
    }

    public int getId() { return id; }
}
