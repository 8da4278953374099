// Stand-in for Minecraft 1.20.1's DamageSources (net.minecraft.world.damagesource); see README, stubs/.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/** The sources without an entity are single objects, so identity checks (source == genericKill()) work. */
public class DamageSources {
    /** The one instance behind every Entity.m_269291_() (damageSources). */
    public static final DamageSources SHARED = new DamageSources();

    private final DamageSource generic = new DamageSource("generic", null, null, false);
    private final DamageSource genericKill = new DamageSource("genericKill", null, null, true);
    private final DamageSource drown = new DamageSource("drown", null, null, false);
    private final DamageSource magic = new DamageSource("magic", null, null, false);
    private final DamageSource fall = new DamageSource("fall", null, null, false);
    private final DamageSource inWall = new DamageSource("inWall", null, null, false);

    /** mobAttack */
    public DamageSource m_269333_(LivingEntity attacker) { return new DamageSource("mob", attacker, attacker, false); }
    /** genericKill */
    public DamageSource m_269341_() { return genericKill; }
    /** drown */
    public DamageSource m_269063_() { return drown; }
    /** magic */
    public DamageSource m_269425_() { return magic; }

    public DamageSource playerAttack(Player attacker) { return new DamageSource("player", attacker, attacker, false); }
    public DamageSource generic() { return generic; }
    public DamageSource fall() { return fall; }
    public DamageSource inWall() { return inWall; }
}
