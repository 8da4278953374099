// Stand-in for Minecraft 1.20.1's ClientboundBlockEntityDataPacket (net.minecraft.network.protocol.game); see README, stubs/.
package net.minecraft.network.protocol.game;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.world.level.block.entity.BlockEntity;

/** A block entity's update tag; received, it goes to the client block entity's onDataPacket. */
public class ClientboundBlockEntityDataPacket implements Packet<ClientGamePacketListener> {
    private final BlockEntity blockEntity;
    private final CompoundTag tag;

    private ClientboundBlockEntityDataPacket(BlockEntity blockEntity, CompoundTag tag) {
        this.blockEntity = blockEntity;
        this.tag = tag;
    }

    /** create: carries the block entity's update tag (m_5995_). */
    public static ClientboundBlockEntityDataPacket m_195640_(BlockEntity blockEntity) {
        return new ClientboundBlockEntityDataPacket(blockEntity, blockEntity.m_5995_());
    }

    /** getTag */
    public CompoundTag m_131708_() {
        return tag;
    }

    // host side: the client level shares the server's block entities, so this is also the client's one
    public BlockEntity getBlockEntity() {
        return blockEntity;
    }
}
