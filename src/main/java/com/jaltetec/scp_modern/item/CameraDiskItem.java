/*
 * Keeps a list of camera positions in an item stack's tag under the "Cameras" key, and opens a
 * CameraDiskMenu over that same stack when used. Every static helper goes through getCameraList,
 * which creates an empty list when none is present, so callers never need null checks. addCamera
 * and removeCamera edit the returned ListTag and then store it back under the same key. Each entry
 * is a compound holding a name, a dimension string and integer x, y and z values.
 */
package com.jaltetec.scp_modern.item;

import com.jaltetec.scp_modern.screen.CameraDiskMenu;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.network.NetworkHooks;

/**
 * Camera Database Disk for the Security Monitor system.
 * Stores up to 10 camera positions. Right-click with it in the main hand to open the screen.
 * Format: List<CompoundTag> with keys: "Name", "Dimension", "X", "Y", "Z".
 */
public class CameraDiskItem extends Item {

    /**
     * Only addCamera checks this cap. With 10 entries stored, the next add returns false before
     * the duplicate scan runs.
     */
    public static final int MAX_CAMERAS = 10;
    public static final String NBT_CAMERAS = "Cameras";
    public static final String NBT_NAME = "Name";
    public static final String NBT_DIM = "Dimension";
    public static final String NBT_X = "X";
    public static final String NBT_Y = "Y";
    public static final String NBT_Z = "Z";

    public CameraDiskItem() {
        super(new Properties().m_41487_(1));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        // The ServerPlayer cast below runs only when level.f_46443_ is false and the main hand is
        // used. Off-hand use falls through to the second result.
        if (!level.f_46443_ && hand == InteractionHand.MAIN_HAND) {
            // Open the Camera Disk GUI
            NetworkHooks.openScreen((ServerPlayer) player, new SimpleMenuProvider(
                (id, inv, p) -> new CameraDiskMenu(id, inv, stack),
                stack.m_41786_()));
            return InteractionResultHolder.m_19090_(stack);
        }
        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

    // --- Static NBT helpers ---

    /** Adds a camera entry to the disk. Returns true if successful. */
    public static boolean addCamera(ItemStack disk, BlockPos pos, String name, String dimension) {
        // A stack of any other item is rejected before its tag is read or written.
        if (!(disk.m_41720_() instanceof CameraDiskItem)) return false;
        ListTag cameras = getCameraList(disk);
        if (cameras.size() >= MAX_CAMERAS) return false;

        // No duplicates by position
        for (Tag t : cameras) {
            CompoundTag entry = (CompoundTag) t;
            if (entry.m_128451_(NBT_X) == pos.m_123341_() && entry.m_128451_(NBT_Y) == pos.m_123342_() && entry.m_128451_(NBT_Z) == pos.m_123343_()) {
                return false;
            }
        }

        CompoundTag entry = new CompoundTag();
        entry.m_128359_(NBT_NAME, name);
        entry.m_128359_(NBT_DIM, dimension);
        entry.m_128405_(NBT_X, pos.m_123341_());
        entry.m_128405_(NBT_Y, pos.m_123342_());
        entry.m_128405_(NBT_Z, pos.m_123343_());
        cameras.add(entry);
        // Writes the appended list back under the "Cameras" key.
        disk.m_41784_().m_128365_(NBT_CAMERAS, cameras);
        return true;
    }

    /** Removes a camera at the given list index. */
    public static void removeCamera(ItemStack disk, int index) {
        ListTag cameras = getCameraList(disk);
        // Any out-of-range index, including a negative one, leaves the disk unchanged. With 3
        // entries, index 3 does nothing. A removal shifts every later entry down one index.
        if (index >= 0 && index < cameras.size()) {
            cameras.remove(index);
            disk.m_41784_().m_128365_(NBT_CAMERAS, cameras);
        }
    }

    /**
     * Reading also writes. When "Cameras" is missing or is not a list, an empty ListTag is stored
     * first, so even count and label queries add the key. Entries are read as compounds.
     */
    public static ListTag getCameraList(ItemStack disk) {
        CompoundTag tag = disk.m_41784_();
        if (!tag.m_128425_(NBT_CAMERAS, Tag.TAG_LIST)) {
            tag.m_128365_(NBT_CAMERAS, new ListTag());
        }
        return tag.m_128437_(NBT_CAMERAS, Tag.TAG_COMPOUND);
    }

    public static int getCameraCount(ItemStack disk) {
        return getCameraList(disk).size();
    }

    public static CompoundTag getCameraEntry(ItemStack disk, int index) {
        ListTag cameras = getCameraList(disk);
        // An out-of-range index returns a new CompoundTag with no keys rather than null.
        if (index >= 0 && index < cameras.size()) {
            return cameras.m_128728_(index);
        }
        return new CompoundTag();
    }

    /** Returns the names of all camera entries, in list order. */
    public static List<String> getCameraLabels(ItemStack disk) {
        // Builds one label per entry in list order, so label i belongs to getCameraEntry(disk, i)
        // and the list size equals getCameraCount.
        List<String> labels = new ArrayList<>();
        ListTag cameras = getCameraList(disk);
        for (int i = 0; i < cameras.size(); i++) {
            CompoundTag entry = cameras.m_128728_(i);
            String name = entry.m_128461_(NBT_NAME);
            labels.add(name);
        }
        return labels;
    }
}
