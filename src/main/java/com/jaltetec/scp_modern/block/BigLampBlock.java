/*
 * Defines a two-block-tall lamp whose LIT property is flipped by interaction when level.f_46443_
 * is false. The properties lambda supplies 15 for lit states and 0 for the rest. While lit,
 * m_214162_ sometimes spawns a rising particle at the top. The fixed shape is made of eight boxes:
 * a base, a thin post, four walls forming a hollow head, and two small inner boxes.
 */
package com.jaltetec.scp_modern.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.BooleanOp;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

/**
 * Every state returns the same SHAPE, since this block has no direction property.
 */
public class BigLampBlock extends Block {
    public static final BooleanProperty LIT = BlockStateProperties.f_61443_;
    private static final VoxelShape SHAPE = makeShape();

    public BigLampBlock() {
        super(Properties.m_284310_()
                .m_60913_(2.0f, 6.0f)
                .m_60918_(SoundType.f_56743_)
                .m_284180_(MapColor.f_283906_)
                .m_60953_(s -> s.m_61143_(LIT) ? 15 : 0)
                .m_60955_());
        // New states start with LIT false, so the lamp is off until its first interaction.
        this.m_49959_(this.f_49792_.m_61090_().m_61124_(LIT, false));
    }

    /**
     * The boxes reach y 2.0, and the four head walls leave the middle of the head open except
     * where the two inner boxes sit.
     */
    private static VoxelShape makeShape() {
        // Base
        VoxelShape shape = Shapes.m_83040_();
        shape = Shapes.m_83113_(shape,
                Shapes.m_83048_(0.25, 0.0, 0.25, 0.75, 0.125, 0.75),
                BooleanOp.f_82695_);
        // Body — narrow neck
        shape = Shapes.m_83113_(shape,
                Shapes.m_83048_(0.4375, 0.0625, 0.4375, 0.5625, 1.8125, 0.5625),
                BooleanOp.f_82695_);
        // Head front
        shape = Shapes.m_83113_(shape,
                Shapes.m_83048_(0.3125, 1.5, 0.25, 0.6875, 2.0, 0.3125),
                BooleanOp.f_82695_);
        // Head back
        shape = Shapes.m_83113_(shape,
                Shapes.m_83048_(0.3125, 1.5, 0.6875, 0.6875, 2.0, 0.75),
                BooleanOp.f_82695_);
        // Head left
        shape = Shapes.m_83113_(shape,
                Shapes.m_83048_(0.25, 1.5, 0.25, 0.3125, 2.0, 0.75),
                BooleanOp.f_82695_);
        // Head right
        shape = Shapes.m_83113_(shape,
                Shapes.m_83048_(0.6875, 1.5, 0.25, 0.75, 2.0, 0.75),
                BooleanOp.f_82695_);
        // Eye left
        shape = Shapes.m_83113_(shape,
                Shapes.m_83048_(0.3125, 1.5625, 0.4375, 0.4375, 1.6875, 0.5625),
                BooleanOp.f_82695_);
        // Eye right
        shape = Shapes.m_83113_(shape,
                Shapes.m_83048_(0.5625, 1.5625, 0.4375, 0.6875, 1.6875, 0.5625),
                BooleanOp.f_82695_);
        return shape;
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(LIT);
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos, CollisionContext context) {
        return SHAPE;
    }

    @Override
    public InteractionResult m_6227_(BlockState state, Level level, BlockPos pos,
            Player player, InteractionHand hand, BlockHitResult hit) {
        // When f_46443_ is true, the method returns without changing the state; the toggle only
        // happens on the other side.
        if (level.f_46443_) return InteractionResult.SUCCESS;

        // Reads the current value and inverts it, so true becomes false and false becomes true;
        // clicking twice restores the original state.
        boolean newLit = !state.m_61143_(LIT);
        // Writes the flipped state with flag value 3 before the two follow-up calls on the same
        // position.
        level.m_7731_(pos, state.m_61124_(LIT, newLit), 3);
        level.m_7726_().m_7827_().m_7174_(pos);
        level.m_46745_(pos).m_8092_(true);
        // This branch returns CONSUME, unlike the early SUCCESS return above.
        return InteractionResult.CONSUME;
    }

    @Override
    public void m_214162_(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // Unlit lamps never spawn particles.
        if (!state.m_61143_(LIT)) return;
        // Continues only when random.m_188503_(6) returns 0, so most calls return here.
        if (random.m_188503_(6) != 0) return;

        // Particle at the top of the lamp with a small random horizontal offset
        double cx = pos.m_123341_() + 0.5;
        // Offset 2.0 matches the top of the shape, whose head boxes end at y 2.0.
        double cy = pos.m_123342_() + 2.0;
        double cz = pos.m_123343_() + 0.5;
        // Subtracting 0.5 centres the draw around zero, and 0.3 scales it; a draw of 0.9 gives an
        // offset of 0.12, and a draw of 0.1 gives -0.12.
        double ox = (random.m_188500_() - 0.5) * 0.3;
        double oz = (random.m_188500_() - 0.5) * 0.3;
        // Only the vertical speed is non-zero, at 0.015 plus up to a scaled draw; a draw of 0.5
        // gives 0.02.
        level.m_7106_(ParticleTypes.f_123810_,
                cx + ox, cy, cz + oz,
                0, 0.015 + random.m_188500_() * 0.01, 0);
    }

    @Override
    public boolean m_7923_(BlockState state) {
        // Returns false for every state, whether lit or not.
        return false;
    }
}
