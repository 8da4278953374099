// Stand-in for Minecraft 1.20.1's BlockEntity (net.minecraft.world.level.block.entity); see README, stubs/.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;

import org.jetbrains.annotations.Nullable;

/** Data and behaviour kept at one block position. */
public abstract class BlockEntity {
    private final BlockEntityType<?> type;
    @Nullable
    protected Level f_58857_;
    protected final BlockPos f_58858_;
    protected boolean remove;
    private BlockState blockState;

    public BlockEntity(BlockEntityType<?> type, BlockPos pos, BlockState state) {
        this.type = type;
        this.f_58858_ = pos;
        this.blockState = state;
    }

    @Nullable
    public Level m_58904_() { return f_58857_; }

    public BlockPos m_58899_() { return f_58858_; }

    public BlockState m_58900_() { return blockState; }

    public boolean m_58901_() { return remove; }

    public void m_7651_() { remove = true; }

    /** load: reads the saved data. */
    public void m_142466_(CompoundTag tag) {}

    /** saveAdditional: writes the data. */
    protected void m_183515_(CompoundTag tag) {}

    /** saveWithoutMetadata: the data alone. */
    public CompoundTag m_187482_() {
        CompoundTag tag = new CompoundTag();
        m_183515_(tag);
        return tag;
    }

    /** setChanged: the stand-in level keeps block entities in memory, so there is no chunk to mark unsaved. */
    public void m_6596_() {}

    /** getUpdateTag: data sent to the client with the chunk. */
    public CompoundTag m_5995_() { return new CompoundTag(); }

    /** getUpdatePacket: none unless the block entity sends one. */
    @Nullable
    public Packet<ClientGamePacketListener> m_58483_() { return null; }

    public void handleUpdateTag(CompoundTag tag) { m_142466_(tag); }

    public void onDataPacket(Connection connection, ClientboundBlockEntityDataPacket packet) {
        CompoundTag tag = packet.m_131708_();
        if (tag != null) m_142466_(tag);
    }

    /** Called when the block entity is added to a level. */
    public void onLoad() {}

    public AABB getRenderBoundingBox() { return new AABB(f_58858_); }

    // host side

    public BlockEntityType<?> m_58903_() { return type; }

    public void m_142339_(Level level) { this.f_58857_ = level; }

    /** Called by the level when the block at the position changes to another state of the same block. */
    public void m_155250_(BlockState state) { this.blockState = state; }

}
