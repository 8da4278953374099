/*
 * When used on a block while level.f_46443_ is false, creates an Scp999Entity in the block next to
 * the clicked face with a random yaw. It adds the entity to the level and plays a neutral-category
 * sound at normal volume and pitch. One item is removed from the stack unless the player's m_7500_
 * check is true. If creation returns null, or on the other side, CONSUME is returned and nothing
 * spawns.
 */
package com.jaltetec.scp_modern.item;

import com.jaltetec.scp_modern.entity.Scp999Entity;
import com.jaltetec.scp_modern.init.ModEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Scp999SpawnItem extends Item {

    public Scp999SpawnItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        
        if (!level.f_46443_) {
            BlockPos blockPos = context.m_8083_();
            Direction direction = context.m_43719_();

            // The spawn point is the neighbour of the clicked block in the direction of the
            // clicked face.
            BlockPos spawnPos = blockPos.m_121945_(direction);

            Scp999Entity scp999 = (Scp999Entity) ((EntityType) ModEntities.SCP_999.get()).m_20615_(level);
            
            if (scp999 != null) {
                Vec3 spawnLocation = Vec3.m_82539_(spawnPos);
                
                // Yaw is a random float scaled by 360 and pitch is zero.
                scp999.m_7678_(spawnLocation.f_82479_, spawnLocation.f_82480_, spawnLocation.f_82481_, 
                               level.m_213780_().m_188501_() * 360.0F, 0.0F);

                level.m_7967_(scp999);
                level.m_5594_(null, spawnPos, SoundEvents.f_11752_, SoundSource.NEUTRAL, 1.0F, 1.0F);
                
                // A player for whom m_7500_ is true keeps the item.
                if (!context.m_43723_().m_7500_()) {
                    context.m_43722_().m_41774_(1);
                }
                
                return InteractionResult.SUCCESS;
            }
        }
        
        // Reached when the server-side branch does not run or when creation returned null.
        return InteractionResult.CONSUME;
    }
}
