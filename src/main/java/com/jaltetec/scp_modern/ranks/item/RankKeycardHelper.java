package com.jaltetec.scp_modern.ranks.item;

import com.jaltetec.scp_modern.init.ModItems;
import com.jaltetec.scp_modern.ranks.capability.IRankCapability;
import com.jaltetec.scp_modern.ranks.model.Rank;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * Gère la distribution et le suivi des keycards liées au grade.
 *
 * Chaque keycard de rang porte un UUID dans son NBT :
 *   "scp_keycard_uuid" - UUID unique généré à la création de la keycard
 *   "scp_keycard_rank_level" - niveau de keycard du rang
 *
 * Si le joueur possède déjà une keycard de rang en inventaire (détectée via son UUID
 * enregistré dans le capability), elle est remplacée dans le même slot.
 */
public class RankKeycardHelper {

    /**
     * Keys in the stack's tag. Tracking matches on the UUID value, not on the item type.
     */
    public static final String NBT_KEYCARD_UUID = "scp_keycard_uuid";
    public static final String NBT_KEYCARD_LEVEL = "scp_keycard_rank_level";

    /**
     * Donne la keycard correspondant au nouveau rang au joueur.
     * Si le joueur a déjà une keycard de rang, elle est remplacée.
     */
    public static void giveRankKeycard(Player player, Rank newRank, IRankCapability cap) {
        // A rank without a keycard clears the tracked UUID but leaves any previous keycard in the
        // inventory.
        if (!newRank.hasKeycard()) {
            // Rang sans keycard : on ne donne rien
            cap.setKeycardUUID("");
            return;
        }

        Item keycardItem = getKeycardItem(newRank.getKeycardLevel());
        // Levels other than 1-5 and 99 give no item; nothing is handed out and the previously
        // tracked UUID is kept.
        if (keycardItem == null) return;

        // --- Nouvel UUID pour cette keycard ---
        String newUUID = UUID.randomUUID().toString();

        // --- Crée l'ItemStack ---
        ItemStack newStack = new ItemStack(keycardItem);
        CompoundTag tag = newStack.m_41784_();
        tag.m_128359_(NBT_KEYCARD_UUID, newUUID);
        tag.m_128405_(NBT_KEYCARD_LEVEL, newRank.getKeycardLevel());


        // --- Cherche et remplace l'ancienne keycard ---
        Inventory inv = player.m_150109_();
        String oldUUID = cap.getKeycardUUID();
        int replacedSlot = -1;

        // When the old card is still present, the new one takes its exact slot.
        if (!oldUUID.isEmpty()) {
            replacedSlot = findKeycardSlot(inv, oldUUID);
            if (replacedSlot >= 0) {
                inv.m_6836_(replacedSlot, newStack);
                cap.setKeycardUUID(newUUID);
                return;
            }
        }

        // --- Fallback : slot 8 libre ou ajout normal ---
        if (inv.m_8020_(8).m_41619_()) {
            inv.m_6836_(8, newStack);
        } else if (!inv.m_36054_(newStack)) {
            player.m_36176_(newStack, false);
        }

        // The new UUID is tracked on the fallback path too.
        cap.setKeycardUUID(newUUID);
    }

    /**
     * Supprime la keycard de rang suivie du joueur.
     */
    public static void removeTrackedKeycard(Player player, IRankCapability cap) {
        String uuid = cap.getKeycardUUID();
        // A null or empty UUID means no keycard is tracked.
        if (uuid == null || uuid.isEmpty()) return;

        int slot = findKeycardSlot(player.m_150109_(), uuid);
        if (slot >= 0) {
            player.m_150109_().m_6836_(slot, ItemStack.f_41583_);
        }
        // Cleared even when no stack matched, e.g. after the card has left the inventory.
        cap.setKeycardUUID("");
    }

    // --- Helpers ---

    public static int findKeycardSlot(Inventory inv, String uuid) {
        // Scans every slot in index order and returns the first match, or -1.
        for (int i = 0; i < inv.m_6643_(); i++) {
            ItemStack stack = inv.m_8020_(i);
            if (stack.m_41619_() || !stack.m_41782_()) continue;
            CompoundTag tag = stack.m_41783_();
            if (tag != null && uuid.equals(tag.m_128461_(NBT_KEYCARD_UUID))) {
                return i;
            }
        }
        return -1;
    }

    public static boolean isRankKeycard(ItemStack stack) {
        if (stack.m_41619_() || !stack.m_41782_()) return false;
        CompoundTag tag = stack.m_41783_();
        // Any stack carrying the UUID key counts, whatever the item.
        return tag != null && tag.m_128441_(NBT_KEYCARD_UUID);
    }

    private static Item getKeycardItem(int level) {
        return switch (level) {
            case 1 -> ModItems.KEYCARD_01.get();
            case 2 -> ModItems.KEYCARD_02.get();
            case 3 -> ModItems.KEYCARD_03.get();
            case 4 -> ModItems.KEYCARD_04.get();
            case 5 -> ModItems.KEYCARD_05.get();
            case 99 -> ModItems.KEYCARD_OMNI.get();
            default -> null;
        };
    }
}
