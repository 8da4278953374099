/*
 * Holds up to MAX_DISKS camera disk item stacks in a plain list and exposes them to a menu and to
 * clients. insertDisk and extractLastDisk form a last-in, first-out stack; each change marks the
 * block entity dirty and pushes a block update. The same NBT layout under the key Disks serves
 * saves, the update tag and the data packet. getAllCameraEntries flattens the camera lists of
 * every stored disk into one list.
 */
package com.jaltetec.scp_modern.block.entity;

import com.jaltetec.scp_modern.init.ModBlockEntities;
import com.jaltetec.scp_modern.item.CameraDiskItem;
import com.jaltetec.scp_modern.screen.SecurityMonitorMenu;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import software.bernie.geckolib.animatable.GeoBlockEntity;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.core.animation.AnimatableManager;
import software.bernie.geckolib.util.GeckoLibUtil;

public class SecurityMonitorBlockEntity extends BlockEntity implements GeoBlockEntity, MenuProvider {
    private final AnimatableInstanceCache cache = GeckoLibUtil.createInstanceCache(this);
    public static final int MAX_DISKS = 8;

    // Stored disk inventory (simple list, not a real container)
    private final List<ItemStack> disks = new ArrayList<>();

    public SecurityMonitorBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SECURITY_MONITOR.get(), pos, state);
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // No persistent animations
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.cache;
    }

    // =========================================================================
    //  Disk Storage
    // =========================================================================

    /**
     * Attempts to insert a camera disk into the monitor.
     * @return true if disk was inserted successfully.
     */
    public boolean insertDisk(ItemStack disk) {
        if (!(disk.m_41720_() instanceof CameraDiskItem)) return false;
        // A full monitor returns false without changing anything; for example, a ninth insert
        // after eight disks is refused.
        if (disks.size() >= MAX_DISKS) return false;
        
        // Store a copy
        disks.add(disk.m_41777_());
        m_6596_();
        // Clients read the disk list from m_5995_ and m_58483_, so without this push their copy of
        // the list would stay stale.
        syncToClients();
        return true;
    }

    /**
     * Extracts the last disk and returns it.
     */
    public ItemStack extractLastDisk() {
        if (disks.isEmpty()) return ItemStack.f_41583_;
        
        // Removes from the end, so the most recently inserted disk comes out first; for disks A,
        // B, C this returns C and leaves A, B.
        ItemStack last = disks.remove(disks.size() - 1);
        m_6596_();
        syncToClients();
        return last;
    }

    private void syncToClients() {
        if (f_58857_ != null && !f_58857_.f_46443_) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    public List<ItemStack> getDisks() {
        // Returns the backing list itself; changes made through it skip the m_6596_ call and
        // client sync that insertDisk and extractLastDisk perform.
        return disks;
    }

    public int getDiskCount() {
        return disks.size();
    }

    /**
     * Gets all camera entries from all inserted disks.
     */
    public List<CompoundTag> getAllCameraEntries() {
        List<CompoundTag> entries = new ArrayList<>();
        // Entries keep disk order, then list order; for example, a first disk with two cameras and
        // a second with three yield five entries, with the first disk's two leading.
        for (ItemStack disk : disks) {
            // Needed because m_142466_ accepts any non-empty stack, not only camera disks.
            if (disk.m_41720_() instanceof CameraDiskItem) {
                ListTag list = CameraDiskItem.getCameraList(disk);
                for (int i = 0; i < list.size(); i++) {
                    entries.add(list.m_128728_(i));
                }
            }
        }
        return entries;
    }

    // =========================================================================
    //  NBT Persistence
    // =========================================================================

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        
        ListTag diskList = new ListTag();
        for (ItemStack disk : disks) {
            CompoundTag diskTag = new CompoundTag();
            // Each stack is written into its own compound so that m_142466_ can rebuild it with
            // ItemStack.m_41712_.
            disk.m_41739_(diskTag);
            diskList.add(diskTag);
        }
        tag.m_128365_("Disks", diskList);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        
        // Cleared first so a reload or client update replaces the list instead of appending to it.
        disks.clear();
        if (tag.m_128425_("Disks", 9)) {
            // Only compound elements are read; a missing or differently typed Disks key leaves the
            // monitor with no disks.
            ListTag diskList = tag.m_128437_("Disks", 10);
            for (int i = 0; i < diskList.size(); i++) {
                ItemStack disk = ItemStack.m_41712_(diskList.m_128728_(i));
                // Stacks that read back as empty are dropped rather than kept as blank slots.
                if (!disk.m_41619_()) {
                    disks.add(disk);
                }
            }
        }
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        m_183515_(tag);
        return tag;
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        this.m_142466_(tag);
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }

    // =========================================================================
    //  MenuProvider
    // =========================================================================

    @Override
    public Component m_5446_() {
        return Component.m_237115_("block.scp_modern.security_monitor");
    }

    @Override
    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player player) {
        return new SecurityMonitorMenu(id, inventory, this);
    }
}
