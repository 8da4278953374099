/*
 * An entity a player's view can be switched into. startViewing force-loads the chunks around it
 * and sends that player a set-camera packet naming it. stopViewing points the player's camera back
 * at the player, releases those chunks and then calls m_146870_(). setRotation clamps and wraps
 * the angles the client interpolates between, while the fixed base yaw is saved to and read from
 * tag data. Two overrides are empty and eight return fixed values.
 */
package com.jaltetec.scp_modern.entity;

import com.jaltetec.scp_modern.init.ModEntities;

import net.minecraft.core.SectionPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundAddEntityPacket;
import net.minecraft.network.protocol.game.ClientboundSetCameraPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.world.ForgeChunkManager;

public class CameraEntity extends Entity {

    public static final float MAX_PITCH = 89.0F;
    public static final float MIN_PITCH = -89.0F;

    /**
     * The number of chunks forced in each direction from the camera's chunk, giving 21 by 21 = 441
     * chunks for each start or stop.
     */
    private static final int CHUNK_FORCE_RADIUS = 10;
    /**
     * The yaw given at creation; setRotation never changes it, and it is only read through
     * getBaseYaw and written to tag data.
     */
    private float baseYaw = 0f;

    public CameraEntity(EntityType<? extends CameraEntity> type, Level level) {
        super((EntityType<?>) type, level);
        this.f_19794_ = true;
        this.m_6842_(true);
        this.m_20242_(true);
        this.f_19811_ = true;
    }

    public CameraEntity(Level level, double x, double y, double z, float baseYaw, float initialPitch) {
        this((EntityType<? extends CameraEntity>) ModEntities.CAMERA_ENTITY.get(), level);
        this.m_6034_(x, y, z);
        this.baseYaw = baseYaw;
        this.m_146922_(baseYaw);
        this.m_146926_(initialPitch);
        this.f_19859_ = baseYaw;
        this.f_19860_ = initialPitch;
    }

    // Sets the view rotation, keeping the previous yaw on the short side of the wrap for smooth interpolation
    public void setRotation(float yaw, float pitch) {
        float clampedPitch = Math.max(MIN_PITCH, Math.min(MAX_PITCH, pitch));

        float previousYaw = this.m_146908_();
        float normalizedYaw = normalizeYaw(yaw);

        // When the jump is more than 180 degrees, the stored previous yaw is shifted by 360 so
        // that interpolation takes the short way. For example, going from 170 to -170 gives a diff
        // of 340, and the previous yaw becomes 170 - 360 = -190, only 20 degrees from -170.
        float diff = Math.abs(normalizedYaw - previousYaw);
        if (diff > 180f) {
            if (normalizedYaw > previousYaw) {
                this.f_19859_ = previousYaw + 360f;
            } else {
                this.f_19859_ = previousYaw - 360f;
            }
        } else {
            this.f_19859_ = previousYaw;
        }
        this.f_19860_ = this.m_146909_();

        this.m_146922_(normalizedYaw);
        this.m_146926_(clampedPitch);
    }

    public float getBaseYaw() {
        return this.baseYaw;
    }

    public void startViewing(ServerPlayer player) {
        if (!(this.m_9236_() instanceof ServerLevel serverLevel)) return;

        SectionPos cameraSection = SectionPos.m_123199_(this.m_20183_());
        forceChunksAround(serverLevel, cameraSection, true);

        player.f_8906_.m_9829_(new ClientboundSetCameraPacket(this));
    }

    public void stopViewing(ServerPlayer player) {
        // The camera packet is sent first and unconditionally. Chunk release happens only on a
        // server level, while m_146870_() runs in every case.
        player.f_8906_.m_9829_(new ClientboundSetCameraPacket(player));

        if (this.m_9236_() instanceof ServerLevel serverLevel) {
            SectionPos cameraSection = SectionPos.m_123199_(this.m_20183_());
            forceChunksAround(serverLevel, cameraSection, false);
        }

        this.m_146870_();
    }

    /**
     * Adds a forced-chunk ticket owned by this entity for every chunk in the square, or removes it
     * when add is false. The release uses the entity's current section, so it matches the chunks
     * that were forced only if the entity is still in the chunk where viewing started.
     */
    private void forceChunksAround(ServerLevel level, SectionPos center, boolean add) {
        for (int dx = -CHUNK_FORCE_RADIUS; dx <= CHUNK_FORCE_RADIUS; dx++) {
            for (int dz = -CHUNK_FORCE_RADIUS; dz <= CHUNK_FORCE_RADIUS; dz++) {
                ForgeChunkManager.forceChunk(
                        level,
                        "scp_modern",
                        this,
                        center.m_123170_() + dx,
                        center.m_123222_() + dz,
                        add,
                        true
                );
            }
        }
    }

    /**
     * Maps any yaw into the range (-180, 180]. For example, 350 stays 350 after the remainder and
     * becomes -10. For -540, the remainder is -180, which becomes 180.
     */
    private float normalizeYaw(float yaw) {
        yaw %= 360f;
        if (yaw > 180f)        yaw -= 360f;
        else if (yaw <= -180f) yaw += 360f;
        return yaw;
    }

    @Override public void m_8119_()                              {}
    @Override protected void m_8097_()                           {}

    @Override
    protected void m_7378_(CompoundTag tag) {
        this.baseYaw = tag.m_128457_("BaseYaw");
    }

    @Override
    protected void m_7380_(CompoundTag tag) {
        tag.m_128350_("BaseYaw", this.baseYaw);
    }

    @Override
    public Packet<ClientGamePacketListener> m_5654_() {
        return new ClientboundAddEntityPacket(this);
    }

    @Override public boolean m_142391_()                                        { return false; }
    @Override public boolean m_6087_()                                          { return false; }
    @Override public boolean m_6094_()                                          { return false; }
    @Override public boolean m_6097_()                                          { return false; }
    @Override public boolean m_6000_(double d, double e, double f)             { return false; }
    @Override public boolean m_6783_(double distance)                            { return false; }
    @Override public boolean m_20145_()                                         { return true;  }
    @Override public boolean m_20177_(Player player)                            { return true;  }
}
