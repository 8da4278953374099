// Stand-in for Minecraft 1.20.1's Villager (net.minecraft.world.entity.npc); see README, stubs/.
package net.minecraft.world.entity.npc;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Villager extends AgeableMob {
    public Villager(EntityType<? extends Villager> type, Level level) {
        super(type, level);
    }

    @Override
    protected AttributeSupplier defaultAttributes() {
        return Mob.m_21552_().m_22268_(Attributes.f_22279_, 0.5).m_22268_(Attributes.f_22277_, 48.0).m_22265_();
    }

    /**
     * This stub always returns null, unlike vanilla, which creates a baby villager.
     */
    @Override public AgeableMob m_142606_(ServerLevel level, AgeableMob otherParent) { return null; }
}
