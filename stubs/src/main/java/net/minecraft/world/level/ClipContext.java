// Stand-in for Minecraft 1.20.1's ClipContext (net.minecraft.world.level); see README, stubs/.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.VoxelShape;

public class ClipContext {
    public enum Block {
        COLLIDER, OUTLINE, VISUAL;
    }
    public enum Fluid {
        NONE, SOURCE_ONLY, ANY;
    }

    private final Vec3 from, to;
    private final Block block;
    private final Fluid fluid;
    private final Entity entity;

    public ClipContext(Vec3 from, Vec3 to, Block block, Fluid fluid, Entity entity) {
        this.from = from;
        this.to = to;
        this.block = block;
        this.fluid = fluid;
        this.entity = entity;
    }

    /** getTo */
    public Vec3 m_45693_() { return to; }

    /** getFrom */
    public Vec3 m_45702_() { return from; }

    /** getBlockShape: the shape of the state that this context's Block mode stops on. */
    public VoxelShape m_45694_(BlockState state, BlockGetter level, BlockPos pos) {
        return block == Block.COLLIDER ? collisionShape(state, level, pos, entity)
                : state.m_60734_().m_5940_(state, level, pos, context(entity));
    }

    /** The collision shape of state at pos as seen by entity (host side). */
    static VoxelShape collisionShape(BlockState state, BlockGetter level, BlockPos pos, Entity entity) {
        return state.m_60734_().m_5939_(state, level, pos, context(entity));
    }

    private static CollisionContext context(Entity entity) {
        return entity == null ? CollisionContext.m_82749_() : CollisionContext.m_82750_(entity);
    }
}
