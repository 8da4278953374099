// Stand-in for Minecraft 1.20.1's EntityDataSerializers (net.minecraft.network.syncher); see README, stubs/.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
    /** BYTE */
    public static final EntityDataSerializer<Byte> f_135027_ = new EntityDataSerializer<>() {};
    /** BOOLEAN */
    public static final EntityDataSerializer<Boolean> f_135035_ = new EntityDataSerializer<>() {};
}
