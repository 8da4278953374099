/*
 * A block entity with no fields of its own. isPowered reads its answer from the state, and the
 * packet methods hand an update packet built from this entity to onDataPacket, which passes the
 * packet's tag into m_142466_.
 */
package com.jaltetec.scp_modern.block.entity;

import com.jaltetec.scp_modern.init.ModBlockEntities;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.Connection;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;

public class AlarmBlockEntity extends BlockEntity {
    public AlarmBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.ALARM.get(), pos, state);
    }

    public boolean isPowered() {
        // The && means m_61143_ runs only after m_61138_ returns true on the same property;
        // otherwise the result is false.
        return this.m_58900_().m_61138_(BlockStateProperties.f_61448_)
                && this.m_58900_().m_61143_(BlockStateProperties.f_61448_);
    }

    @Nullable
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        // m_58483_ forwards here, so both entry points return the same kind of packet built from
        // this entity.
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    @Override
    public CompoundTag m_5995_() {
        return this.m_187482_();
    }

    @Override
    public void onDataPacket(Connection net, ClientboundBlockEntityDataPacket pkt) {
        CompoundTag tag = pkt.m_131708_();
        // A null tag is skipped, so m_142466_ is not called and the data already held stays as it
        // is.
        if (tag != null) {
            this.m_142466_(tag);
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        // Only defers to super; neither this override nor m_142466_ below adds data of its own.
        super.m_183515_(tag);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
    }

    @Nullable
    public Packet<ClientGamePacketListener> m_58483_() {
        return this.getUpdatePacket();
    }
}
