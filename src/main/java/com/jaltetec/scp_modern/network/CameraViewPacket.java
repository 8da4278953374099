/*
 * Asks the server to show the sending player the view from the security camera at x, y, z. The
 * handler first requires that a monitor within 8 blocks of the player lists that position. While
 * it works, it holds the camera's chunk through m_8602_. It ends any earlier camera session stored
 * in the player's persistent data and saves the player's position and rotation. It then spawns a
 * CameraEntity turned the way the block faces and starts viewing through it. Last, it sends a
 * CameraViewResponsePacket carrying the camera's name to that player only.
 */
package com.jaltetec.scp_modern.network;

import com.jaltetec.scp_modern.block.SecurityCameraBlock;
import com.jaltetec.scp_modern.block.entity.SecurityCameraBlockEntity;
import com.jaltetec.scp_modern.block.entity.SecurityMonitorBlockEntity;
import com.jaltetec.scp_modern.entity.CameraEntity;
import com.jaltetec.scp_modern.init.ModMessages;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.PacketDistributor;

public class CameraViewPacket {
    private final int x;
    private final int y;
    private final int z;

    public CameraViewPacket(int x, int y, int z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public static void encode(CameraViewPacket pkt, FriendlyByteBuf buf) {
        buf.writeInt(pkt.x);
        buf.writeInt(pkt.y);
        buf.writeInt(pkt.z);
    }

    public static CameraViewPacket decode(FriendlyByteBuf buf) {
        return new CameraViewPacket(buf.readInt(), buf.readInt(), buf.readInt());
    }

    public static void handle(CameraViewPacket pkt, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            BlockPos pos = new BlockPos(pkt.x, pkt.y, pkt.z);

            ServerLevel level = player.m_284548_();
            // Only a camera listed on a monitor within 8 blocks of the player, where its screen was
            // used, can be viewed; any other position is refused before its chunk is loaded.
            boolean listed = false;
            BlockPos at = player.m_20183_();
            // The scan covers a 17 by 17 by 17 cube, 4,913 positions, around the player's block
            // position; one matching entry on any monitor is enough, and |= keeps scanning after a
            // match.
            for (int dx = -8; dx <= 8; dx++)
                for (int dy = -8; dy <= 8; dy++)
                    for (int dz = -8; dz <= 8; dz++)
                        if (level.m_7702_(at.m_7918_(dx, dy, dz)) instanceof SecurityMonitorBlockEntity monitor)
                            for (CompoundTag entry : monitor.getAllCameraEntries())
                                listed |= entry.m_128451_("X") == pkt.x && entry.m_128451_("Y") == pkt.y && entry.m_128451_("Z") == pkt.z;
            if (!listed) return;
            ChunkPos chunkPos = new ChunkPos(pos);
            // m_8602_ is called with true and reports whether that call changed the chunk; only in
            // that case does the finally block call it with false, so a chunk already in that
            // state is left as found.
            boolean newlyForced = level.m_8602_(chunkPos.f_45578_, chunkPos.f_45579_, true);

            try {
                BlockState state = level.m_8055_(pos);

                // A position that no longer holds a SecurityCameraBlock returns here, and the
                // finally block still undoes the chunk change.
                if (!(state.m_60734_() instanceof SecurityCameraBlock)) return;

                // Despawn previous
                CompoundTag data = player.getPersistentData();
                // The earlier camera is stopped before a new one exists, and its stored UUID is
                // removed even when that entity can no longer be found.
                if (data.m_128441_("SCamEntityUUID")) {
                    UUID oldUUID = data.m_128342_("SCamEntityUUID");
                    Entity oldEnt = level.m_8791_(oldUUID);
                    if (oldEnt instanceof CameraEntity oldCam) {
                        oldCam.stopViewing(player);
                    }
                    data.m_128473_("SCamEntityUUID");
                }

                Direction facing = state.m_61143_(SecurityCameraBlock.FACING);
                // Yaw per facing, e.g. WEST gives 90; UP, DOWN and any other value fall back to 0,
                // the same as SOUTH.
                float facingYaw = switch (facing) {
                    case NORTH -> 180f;
                    case SOUTH -> 0f;
                    case WEST -> 90f;
                    case EAST -> 270f;
                    default -> 0f;
                };

                // The position's m_123344_ text is the name unless a SecurityCameraBlockEntity
                // supplies one.
                String name = pos.m_123344_();
                BlockEntity blockEntity = level.m_7702_(pos);
                if (blockEntity instanceof SecurityCameraBlockEntity be) {
                    name = be.getCameraName(pos);
                }

                // Save return pos
                data.m_128347_("SCamRetX", player.m_20185_());
                data.m_128347_("SCamRetY", player.m_20186_());
                data.m_128347_("SCamRetZ", player.m_20189_());
                data.m_128350_("SCamRetYaw", player.m_146908_());
                data.m_128350_("SCamRetPitch", player.m_146909_());

                // Spawn camera
                CameraEntity cam = new CameraEntity(level, pos.m_123341_() + 0.5, pos.m_123342_() + 0.15,
                        pos.m_123343_() + 0.5, facingYaw, 15.0f);
                level.m_7967_(cam);

                // The UUID is stored before startViewing so the next request can find and stop
                // this camera.
                data.m_128362_("SCamEntityUUID", cam.m_20148_());
                cam.startViewing(player);

                // Respond
                final String finalName = name;
                // name is reassigned above, so the lambda needs the final copy.
                ModMessages.INSTANCE.send(
                        PacketDistributor.PLAYER.with(() -> player),
                        new CameraViewResponsePacket(finalName));
            } finally {
                if (newlyForced) {
                    level.m_8602_(chunkPos.f_45578_, chunkPos.f_45579_, false);
                }
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
