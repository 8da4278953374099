// Stand-in for Minecraft 1.20.1's LevelAccessor (net.minecraft.world.level); see README, stubs/.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import java.util.List;
import java.util.function.Predicate;

public interface LevelAccessor extends LevelReader {
    /** setBlock; flags: 1 notify neighbours, 2 send to clients, 16 no neighbour shape updates. */
    boolean m_7731_(BlockPos pos, BlockState state, int flags);

    /** destroyBlock: sets air, with the block's drops when drop is true. */
    boolean m_46961_(BlockPos pos, boolean drop);

    /** addFreshEntity */
    boolean m_7967_(Entity entity);

    /** scheduleTick: Block.tick (m_213897_) runs at pos after delay ticks if the block is still there. */
    void m_186460_(BlockPos pos, Block block, int delay);

    /** scheduleTick for a fluid: the stand-in runs no fluid flow. */
    default void m_186469_(BlockPos pos, Fluid fluid, int delay) {}

    /** blockUpdated: neighbour notification around pos. */
    void m_6289_(BlockPos pos, Block block);

    /** playSound at a block: no sound is played. */
    default void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    /** playSound at a point: no sound is played. */
    default void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}

    /** destroyBlockProgress (the crack overlay): nothing is drawn. */
    default void m_6801_(int breakerId, BlockPos pos, int progress) {}

    /** addParticle: nothing is drawn. */
    default void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {}

    /** levelEvent (break particles and sounds): nothing is drawn or played. */
    default void m_5898_(Player player, int type, BlockPos pos, int data) {}

    RandomSource m_213780_();

    MinecraftServer m_7654_();

    /** getEntities: entities other than except whose box overlaps box. */
    List<Entity> m_45933_(Entity except, AABB box);

    /** getEntitiesOfClass with a filter */
    <T extends Entity> List<T> m_6443_(Class<T> type, AABB box, Predicate<? super T> filter);

    /** getEntitiesOfClass */
    default <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) { return m_6443_(type, box, e -> true); }

    /** players */
    List<? extends Player> m_6907_();

    /** getNearestPlayer within distance of the entity (any distance when distance < 0). */
    default Player m_45930_(Entity entity, double distance) {
        Vec3 p = entity.m_20182_();
        Player best = null;
        double bestSq = distance < 0 ? Double.MAX_VALUE : distance * distance;
        for (Player player : m_6907_()) {
            if (player.m_213877_()) continue;
            Vec3 q = player.m_20182_();
            double dx = q.f_82479_ - p.f_82479_, dy = q.f_82480_ - p.f_82480_, dz = q.f_82481_ - p.f_82481_;
            double sq = dx * dx + dy * dy + dz * dz;
            if (sq < bestSq) { best = player; bestSq = sq; }
        }
        return best;
    }
}
