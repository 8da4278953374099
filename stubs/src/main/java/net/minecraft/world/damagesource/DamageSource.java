// Stand-in for Minecraft 1.20.1's DamageSource (net.minecraft.world.damagesource); see README, stubs/.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String msgId;
    private final Entity causingEntity;
    private final boolean bypassesInvulnerability;

    public DamageSource(String msgId, Entity directEntity, Entity causingEntity, boolean bypassesInvulnerability) {
        this.msgId = msgId;
        this.causingEntity = causingEntity;
        this.bypassesInvulnerability = bypassesInvulnerability;
    }

    /** getEntity: the entity that caused the damage (the attacker), or null. */
    public Entity m_7639_() { return causingEntity; }

    /** True for kill-type sources (genericKill, outOfWorld): they hurt invulnerable and creative targets too. */
    public boolean bypassesInvulnerability() { return bypassesInvulnerability; }

    @Override public String toString() { return "DamageSource(" + msgId + ")"; }
}
