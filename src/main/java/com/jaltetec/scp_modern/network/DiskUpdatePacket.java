/*
 * Lets a client send back an edited camera list for the CameraDiskItem it holds. The server
 * rebuilds the list from scratch: it reads at most 10 entries and copies only the Name, Dimension,
 * X, Y and Z keys, cutting the strings to 64 and 128 characters. It keeps an entry only if the
 * disk already holds an equal one. The rebuilt compound is then handed to held.m_41751_, so any
 * other keys the client sent are discarded.
 */
package com.jaltetec.scp_modern.network;

import com.jaltetec.scp_modern.item.CameraDiskItem;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

public class DiskUpdatePacket {
    private final CompoundTag diskTag;

    public DiskUpdatePacket(CompoundTag diskTag) {
        this.diskTag = diskTag;
    }

    public static void encode(DiskUpdatePacket pkt, FriendlyByteBuf buf) {
        buf.m_130079_(pkt.diskTag);
    }

    public static DiskUpdatePacket decode(FriendlyByteBuf buf) {
        return new DiskUpdatePacket(buf.m_130260_());
    }

    public static void handle(DiskUpdatePacket pkt, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) return;

            ItemStack held = player.m_21205_();
            // Nothing changes unless the stack from m_21205_ is a CameraDiskItem.
            if (!(held.m_41720_() instanceof CameraDiskItem)) return;

            // Validate: max 10 cameras, each name max 64 chars
            CompoundTag safe = new CompoundTag();
            // If the tag is null or its Cameras entry fails this check, safe stays an empty
            // compound and is still handed to m_41751_ below.
            if (pkt.diskTag != null && pkt.diskTag.m_128425_("Cameras", 9)) {
                ListTag incoming = pkt.diskTag.m_128437_("Cameras", 10);
                ListTag validated = new ListTag();
                // Read from the held stack once, before anything on it is changed.
                ListTag onDisk = CameraDiskItem.getCameraList(held);
                // Entries past the tenth are ignored, so an incoming list of 15 yields at most 10.
                for (int i = 0; i < Math.min(incoming.size(), 10); i++) {
                    CompoundTag entry = incoming.m_128728_(i);
                    CompoundTag safeEntry = new CompoundTag();
                    // A 70-character name keeps its first 64 characters, and the Math.min bound
                    // leaves shorter names whole.
                    safeEntry.m_128359_("Name", entry.m_128461_("Name").substring(0, Math.min(entry.m_128461_("Name").length(), 64)));
                    safeEntry.m_128359_("Dimension", entry.m_128461_("Dimension").substring(0, Math.min(entry.m_128461_("Dimension").length(), 128)));
                    safeEntry.m_128405_("X", entry.m_128451_("X"));
                    safeEntry.m_128405_("Y", entry.m_128451_("Y"));
                    safeEntry.m_128405_("Z", entry.m_128451_("Z"));
                    // The screen only removes entries, so one the held disk does not hold is
                    // dropped: no camera position can be written onto a disk from here.
                    if (onDisk.contains(safeEntry)) validated.add(safeEntry);
                }
                safe.m_128365_("Cameras", validated);
            }
            held.m_41751_(safe);
        });
        ctx.get().setPacketHandled(true);
    }
}
