/*
 * Single-item sword on the netherite tier that splits its targets into two groups. Scp173Entity
 * and Scp106Entity targets get their health set to zero and m_6667_ called directly. Every other
 * living target takes a 999-point hit after its f_19802_ counter is cleared. The left-click hook
 * and m_7579_ both apply this split, but only the left-click hook costs durability and cancels the
 * normal attack.
 */
package com.jaltetec.scp_modern.item;

import com.jaltetec.scp_modern.entity.Scp106Entity;
import com.jaltetec.scp_modern.entity.Scp173Entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.Tiers;

public class Scp1023ArcItem extends SwordItem {

    public Scp1023ArcItem() {
        super(Tiers.NETHERITE, 3, -2.4f, new Item.Properties().m_41487_(1).m_41503_(100).m_41497_(Rarity.EPIC));
    }

    @Override
    public boolean onLeftClickEntity(ItemStack stack, Player player, Entity entity) {
        // Handles only living targets, and only while the level's f_46443_ is false. Anything else
        // goes to the superclass hook.
        if (!player.m_9236_().f_46443_ && entity instanceof LivingEntity livingTarget) {
            if (livingTarget instanceof Scp173Entity ||
                livingTarget instanceof Scp106Entity) {
                // For these two types, health is forced to zero and m_6667_ is called, so the kill
                // does not depend on how they take damage.
                livingTarget.m_21153_(0);
                livingTarget.m_6667_(player.m_269291_().m_269425_());
            } else {
                // f_19802_ is set to zero before the 999-point hit, so the hit is applied with
                // that counter cleared.
                livingTarget.f_19802_ = 0;
                livingTarget.m_6469_(player.m_269291_().m_269425_(), 999.0F);
            }
            // Costs one durability per handled strike. The callback passes the player's m_7655_
            // hand to m_21190_.
            stack.m_41622_(1, player, p -> p.m_21190_(player.m_7655_()));
            // Returning true tells Forge the attack is handled, so the usual attack processing
            // stops here.
            return true;
        }
        return super.onLeftClickEntity(stack, player, entity);
    }

    @Override
    public boolean m_7579_(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        if (target instanceof Scp173Entity ||
            target instanceof Scp106Entity) {
            target.m_21153_(0);
            target.m_6667_(attacker.m_269291_().m_269425_());
        } else {
            target.f_19802_ = 0;
            target.m_6469_(attacker.m_269291_().m_269425_(), 999.0F);
        }
        return super.m_7579_(stack, target, attacker);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    @Override
    public boolean m_8120_(ItemStack stack) {
        return false;
    }
}
