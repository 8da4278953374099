/*
 * An entity tied to a WaitingBenchBlock. On the server, each tick discards it once the list from
 * m_20197_ is empty, or once neither its own block nor the block at pos.m_7495_() is a
 * WaitingBenchBlock. m_7688_ picks a return spot by testing up to four neighbouring blocks around
 * the bench. Nothing is written to or read from tags.
 */
package com.jaltetec.scp_modern.block.entity;

import com.jaltetec.scp_modern.block.WaitingBenchBlock;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class BenchEntity extends Entity {
    public BenchEntity(EntityType<?> entityType, Level level) {
        super(entityType, level);
        this.f_19794_ = true;
    }

    @Override
    protected void m_8097_() {
        // No synched data needed
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        // No additional data to read
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        // No additional data to save
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // The checks below run only when f_46443_ is false.
        if (!this.m_9236_().f_46443_) {
            // An empty list ends the tick at once, skipping the block checks and the call to
            // m_20153_.
            if (this.m_20197_().isEmpty()) {
                this.m_146870_();
                return;
            }
            BlockPos pos = this.m_20183_();
            BlockState state = this.m_9236_().m_8055_(pos);
            // Removal needs both checks to fail. For example, a WaitingBenchBlock found only at
            // pos.m_7495_() still keeps the entity.
            if (!(state.m_60734_() instanceof WaitingBenchBlock) &&
                    !(this.m_9236_().m_8055_(pos.m_7495_()).m_60734_() instanceof WaitingBenchBlock)) {
                this.m_20153_();
                this.m_146870_();
            }
        }
    }

    @Override
    public double m_6048_() {
        return 0.1875D;
    }

    @Override
    protected boolean m_7341_(Entity entity) {
        return true;
    }

    @Override
    public Vec3 m_7688_(LivingEntity livingEntity) {
        BlockPos blockPos = this.m_20183_();
        BlockState state = this.m_9236_().m_8055_(blockPos);
        if (state.m_60734_() instanceof WaitingBenchBlock) {
            Direction facing = state.m_61143_(WaitingBenchBlock.f_54117_);
            // Candidates are tried in this order: the facing value, then its m_122427_ and
            // m_122428_, then m_122424_. The first one that passes m_45756_ is used.
            Direction[] directions = { facing, facing.m_122427_(), facing.m_122428_(), facing.m_122424_() };
            for (Direction direction : directions) {
                BlockPos offset = blockPos.m_121945_(direction);
                Vec3 dismountPos = Vec3.m_82539_(offset);
                // The box is shifted by the gap between m_20182_ and the candidate, then tested at
                // that spot.
                if (this.m_9236_().m_45756_(livingEntity, livingEntity.m_20191_().m_82383_(dismountPos.m_82546_(livingEntity.m_20182_())))) {
                    return dismountPos;
                }
            }
        }
        // Reached when the block is not a WaitingBenchBlock or when all four candidates fail.
        return super.m_7688_(livingEntity);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return new ClientboundAddEntityPacket(this);
    }
}
