/*
 * Builds and maintains a 3×3×4 block structure from one placed block. Placement first checks that
 * the 35 surrounding cells can be replaced, then fills them with non-master copies that share the
 * master's FACING. Only the bottom-centre master owns a ContainmentCapsuleBlockEntity and a
 * ticker. Each part, when findMasterBlock locates its master, passes breaking, mining progress and
 * neighbour updates to that master. Redstone on any of the 36 cells makes the block entity flip
 * ACTIVE on a rising edge, and clearingParts is true only while destroyMultiblock runs, so the
 * part removals it causes do not break the master again.
 */
package com.jaltetec.scp_modern.block;

import com.jaltetec.scp_modern.block.entity.ContainmentCapsuleBlockEntity;
import com.jaltetec.scp_modern.init.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

import org.jetbrains.annotations.Nullable;

/**
 * SCP 保管カプセル — 3幅×3奥行×4高さのマルチブロック。
 *
 * <h3>マルチブロック構造</h3>
 * 左右3ブロック × 前後3ブロック × 上下4ブロック = 36ブロック。
 * 最下段中央をマスターとし、マスターのBlockEntityが状態を管理する。
 *
 * <h3>起動方式</h3>
 * マルチブロック内のいずれかにレッドストーン信号が入るたびにアクティブ状態を切り替える。
 *
 * <h3>破砕抵抗</h3>
 * 硬度50、爆発耐性1200。採掘にはダイヤモンドまたはネザライトのツルハシが必要。
 */
public class ContainmentCapsuleBlock extends BaseEntityBlock {

    // ==================================================================
    // ブロックプロパティ
    // ==================================================================

    /** 向き（プレイヤーの方向の逆） */
    public static final DirectionProperty FACING = DirectionProperty.m_61546_("facing",
            Direction.Plane.HORIZONTAL);
    /** カプセルのアクティブ状態 */
    public static final BooleanProperty ACTIVE = BooleanProperty.m_61465_("active");
    /** カプセル内にSCPが収容されているか */
    public static final BooleanProperty HAS_SCP = BooleanProperty.m_61465_("has_scp");
    /** ドア開閉状態 */
    public static final BooleanProperty OPEN = BooleanProperty.m_61465_("open");
    /** このブロックがマルチブロックの中心（マスター）かどうか */
    public static final BooleanProperty IS_MASTER = BooleanProperty.m_61465_("is_master");

    // ==================================================================
    // マルチブロック定数
    // ==================================================================

    /** マルチブロック幅（ドアと平行方向） */
    private static final int WIDTH = 3;
    /** マルチブロック高さ（下端からの高さ） */
    private static final int HEIGHT = 4;
    /** マルチブロック奥行（ドアと垂直方向） */
    private static final int DEPTH = 3;

    /** 中心オフセット（横方向、中心ブロック = オフセット1） */
    private static final int CENTER_X = 1;
    /** 中心オフセット（奥行方向） */
    private static final int CENTER_Z = 1;

    /** destroyMultiblock がパーツを撤去している間だけ true */
    private boolean clearingParts;

    // ==================================================================
    // VoxelShape
    // ==================================================================

    private static final VoxelShape SHAPE_CLOSED =
            Block.m_49796_(0, 0, 0, 16, 16, 16);
    /**
     * Returned by the two shape overrides below while OPEN is true; SHAPE_CLOSED, the full
     * 16×16×16 pixel box, is returned otherwise.
     */
    private static final VoxelShape SHAPE_OPEN =
            Shapes.m_83040_();

    // ==================================================================
    // コンストラクタ
    // ==================================================================

    public ContainmentCapsuleBlock() {
        super(BlockBehaviour.Properties.m_284310_()
                .m_60913_(50.0F, 1200.0F)
                .m_60955_()
                .m_60918_(SoundType.f_56743_)
                .m_60999_()
                .m_280606_());
        // The default state is a master facing NORTH with every flag off; parts get IS_MASTER
        // false only in createMultiblock, so a state built from the default without that step
        // counts as a master.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(ACTIVE, false)
                .m_61124_(HAS_SCP, false)
                .m_61124_(OPEN, false)
                .m_61124_(IS_MASTER, true));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(FACING, ACTIVE, HAS_SCP, OPEN, IS_MASTER);
    }

    // ==================================================================
    // 配置・マルチブロック生成
    // ==================================================================

    /**
     * ブロック配置時にマルチブロック隣接チェックを行う。
     *
     * @param context 配置コンテキスト
     * @return 配置可能なら BlockState、不可なら null
     */
    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos clickedPos = context.m_8083_();
        Level level = context.m_43725_();
        // The same facing drives both the space check and the stored FACING, and createMultiblock
        // later reads FACING back, so the parts fill exactly the cells that were checked here.
        Direction facing = context.m_8125_().m_122424_();

        // Returning null refuses the placement when any one of the other cells is blocked.
        if (!canPlaceMultiblock(level, clickedPos, facing)) return null;
        return this.m_49966_().m_61124_(FACING, facing).m_61124_(IS_MASTER, true);
    }

    /**
     * マルチブロック配置に必要な全ブロック位置が置き換え可能かを確認。
     */
    private boolean canPlaceMultiblock(Level level, BlockPos center, Direction facing) {
        // x runs along perpendicular and z along depthDir, each from -CENTER_X or -CENTER_Z to +1,
        // and y runs from 0 to HEIGHT-1; that gives the 3 columns across, 3 deep and 4 high that
        // WIDTH, DEPTH and HEIGHT describe, with the clicked cell at the bottom centre.
        Direction perpendicular = facing.m_122427_();
        Direction depthDir = facing;


        for (int y = 0; y < HEIGHT; y++) {
            for (int x = -CENTER_X; x <= CENTER_X; x++) {
                for (int z = -CENTER_Z; z <= CENTER_Z; z++) {
                    // The master's own cell is skipped because it is the cell being placed; each
                    // of the other 35 cells must pass m_247087_, and the first failure returns
                    // false.
                    if (x == 0 && y == 0 && z == 0) continue;
                    BlockPos check = center.m_5484_(perpendicular, x).m_5484_(depthDir, z).m_6630_(y);
                    if (!level.m_8055_(check).m_247087_()) return false;
                }
            }
        }
        return true;
    }

    /**
     * マルチブロック配置完了後に残りのブロックを生成する。
     */
    @Override
    public void m_6402_(Level level,
                        BlockPos pos,
                        BlockState state,
                        @Nullable LivingEntity placer,
                        ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);
        // Parts are built only when level.f_46443_ is false, the same guard the removal, break and
        // neighbour handlers use.
        if (!level.f_46443_) {
            createMultiblock(level, pos, state);
        }
    }

    /**
     * マルチブロック本体を生成する。
     * マスター以外の全ブロックにfacingを設定し、空間に配置する。
     */
    private void createMultiblock(Level level, BlockPos masterPos, BlockState masterState) {
        // Uses the same axes and loop bounds as canPlaceMultiblock, so it writes to the 35 cells
        // that were checked at placement.
        Direction facing = masterState.m_61143_(FACING);
        Direction perpendicular = facing.m_122427_();
        Direction depthDir = facing;

        for (int y = 0; y < HEIGHT; y++) {
            for (int x = -CENTER_X; x <= CENTER_X; x++) {
                for (int z = -CENTER_Z; z <= CENTER_Z; z++) {
                    if (x == 0 && y == 0 && z == 0) continue; // master is already placed

                    BlockPos partPos = masterPos.m_5484_(perpendicular, x)
                            .m_5484_(depthDir, z)
                            .m_6630_(y);

                    // Parts copy the master's FACING, because findMasterBlock rebuilds its offsets
                    // from the part's own FACING and must scan the same axes. IS_MASTER false
                    // keeps parts from getting a block entity or ticker.
                    BlockState partState = this.m_49966_()
                            .m_61124_(FACING, facing)
                            .m_61124_(OPEN, false)
                            .m_61124_(ACTIVE, false)
                            .m_61124_(HAS_SCP, false)
                            .m_61124_(IS_MASTER, false);

                    level.m_7731_(partPos, partState, 3);
                }
            }
        }
    }

    // ==================================================================
    // 破壊・退去
    // ==================================================================

    @Override
    public void m_6810_(BlockState state,
                        Level level,
                        BlockPos pos,
                        BlockState newState,
                        boolean isMoving) {
        // Teardown runs only when the cell becomes a different block; a change of state within
        // this block, such as flipping OPEN or ACTIVE, goes straight to super.
        if (!level.f_46443_ && !state.m_60713_(newState.m_60734_())) {
            if (state.m_61143_(IS_MASTER)) {
                // マスターブロックが破壊された場合 → マルチブロック全体を破壊
                BlockEntity be = level.m_7702_(pos);
                // The master's block entity gets onRemove before destroyMultiblock clears the 35
                // parts.
                if (be instanceof ContainmentCapsuleBlockEntity capsule) {
                    capsule.onRemove();
                }
                destroyMultiblock(level, pos, state.m_61143_(FACING));
            } else {
                // マスター以外が破壊された場合
                // 最寄りのマスターを見つけて破壊処理
                BlockPos masterPos = findMasterBlock(level, pos, state);
                // While clearingParts is true the removal comes from destroyMultiblock itself, so
                // the part falls through to super instead of breaking the master again; it also
                // falls through when no master is found.
                if (masterPos != null && !clearingParts) {
                    level.m_46961_(masterPos, true);
                    return; // masterの destroy から destroyMultiblock が呼ばれる
                }
            }
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    /**
     * プレイヤーによる破壊時の処理。
     * マスター以外を壊しても、マスターを破壊する。
     */
    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        if (!level.f_46443_) {
            // When a player breaks a part, the whole structure goes at once: the master's block
            // entity gets onRemove, the parts are cleared, and then the master cell itself is
            // broken, and the method returns without calling super for the part.
            if (!state.m_61143_(IS_MASTER)) {
                // マスター以外が壊された → マスターを壊す
                BlockPos masterPos = findMasterBlock(level, pos, state);
                // With no master in range, the part is handled like a lone block and only super
                // runs.
                if (masterPos != null) {
                    BlockState masterState = level.m_8055_(masterPos);
                    BlockEntity be = level.m_7702_(masterPos);
                    if (be instanceof ContainmentCapsuleBlockEntity capsule) {
                        capsule.onRemove();
                    }
                    // Once the parts are cleared they are no longer this block, so any later
                    // destroyMultiblock call for this master finds nothing left to replace.
                    destroyMultiblock(level, masterPos, masterState.m_61143_(FACING));
                    // マスターブロック本体を破壊（クリエイティブ以外かつ採掘可能ならアイテムドロップ）
                    level.m_46961_(masterPos, !player.m_7500_()
                            && canHarvestBlock(masterState, level, masterPos, player));
                    return;
                }
            } else {
                // マスターが破壊された → マルチブロック全体を破壊
                BlockEntity be = level.m_7702_(pos);
                if (be instanceof ContainmentCapsuleBlockEntity capsule) {
                    capsule.onRemove();
                }
                destroyMultiblock(level, pos, state.m_61143_(FACING));
            }
        }
        super.m_5707_(level, pos, state, player);
    }

    /**
     * 指定された非マスターブロックから、マスターブロックの位置を特定する。
     */
    private BlockPos findMasterBlock(Level level, BlockPos partPos, BlockState partState) {
        // Example: a part at x=+1, y=3, z=-1 from its master finds it at scan offset x=-1, y=-3,
        // z=+1, which lies inside the loop ranges below.
        Direction facing = partState.m_61143_(FACING);
        Direction perpendicular = facing.m_122427_();
        // This scans y from -3 to 0 and x and z from -1 to 1, which is 4×3×3 = 36 cells. A part's
        // master always lies within this range, and no other capsule's master can.
        for (int y = -HEIGHT + 1; y <= 0; y++) {
            for (int x = -CENTER_X; x <= CENTER_X; x++) {
                for (int z = -CENTER_Z; z <= CENTER_Z; z++) {
                    BlockPos checkPos = partPos.m_5484_(perpendicular, x)
                            .m_5484_(facing, z)
                            .m_6630_(y);
                    BlockState checkState = level.m_8055_(checkPos);
                    // The first master found in scan order is returned. Null means no master cell
                    // of this block is in the box, and each caller then skips its master handling.
                    if (checkState.m_60713_(this) && checkState.m_61143_(IS_MASTER)) {
                        return checkPos;
                    }
                }
            }
        }
        return null;
    }

    /**
     * マルチブロック全体を撤去する。
     */
    private void destroyMultiblock(Level level, BlockPos masterPos, Direction facing) {
        // The width axis comes from facing.m_122427_() and the depth axis is facing itself, the
        // same pair createMultiblock used, so the loop revisits the part cells.
        Direction perpendicular = facing.m_122427_();

        // The flag is set for the duration of the loop, so the removal callback of each replaced
        // part sees it and does not break the master again; it is reset after the loop.
        clearingParts = true;
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = -CENTER_X; x <= CENTER_X; x++) {
                for (int z = -CENTER_Z; z <= CENTER_Z; z++) {
                    if (x == 0 && y == 0 && z == 0) continue;
                    BlockPos partPos = masterPos.m_5484_(perpendicular, x)
                            .m_5484_(facing, z)
                            .m_6630_(y);
                    BlockState partState = level.m_8055_(partPos);
                    // Only cells that still hold a non-master of this block are replaced, so cells
                    // already changed to another block are left alone and a repeat call changes
                    // nothing.
                    if (partState.m_60713_(this) && !partState.m_61143_(IS_MASTER)) {
                        level.m_7731_(partPos, Blocks.f_50016_.m_49966_(), 35);
                    }
                }
            }
        }
        clearingParts = false;
    }

    // ==================================================================
    // レッドストーン制御
    // ==================================================================

    /**
     * レッドストーン信号の変化を処理。
     */
    @Override
    public void m_6861_(BlockState state,
                        Level level,
                        BlockPos pos,
                        Block block,
                        BlockPos fromPos,
                        boolean isMoving) {
        if (!level.f_46443_) {
            // Only the master decides whether to toggle; a part forwards the update to the master
            // instead.
            if (state.m_61143_(IS_MASTER)) {
                boolean powered = checkMultiblockPower(level, pos, state.m_61143_(FACING));
                BlockEntity be = level.m_7702_(pos);
                // Without a ContainmentCapsuleBlockEntity at the master, nothing is toggled and
                // nothing is recorded.
                if (be instanceof ContainmentCapsuleBlockEntity capsule) {
                    // 信号が入った瞬間のみトグル
                    if (powered && !capsule.wasPowered()) {
                        // Example: the first update with power gives powered=true and
                        // wasPowered=false, so ACTIVE false becomes true. Later updates while
                        // power stays on change nothing, and after power drops, setPowered(false)
                        // readies the next pulse to toggle again.
                        boolean newActive = !state.m_61143_(ACTIVE);
                        capsule.toggleActive(newActive);
                    }
                    // Stored on every update, powered or not, so the next unpowered-to-powered
                    // edge can be detected.
                    capsule.setPowered(powered);
                }
            } else {
                // マスター以外のパワー変化をマスターに転送
                BlockPos masterPos = findMasterBlock(level, pos, state);
                if (masterPos != null) {
                    BlockState masterState = level.m_8055_(masterPos);
                    if (masterState.m_60713_(this)) {
                        // The forwarded call uses the master's state and position, so it takes the
                        // master branch above; block and fromPos pass through unchanged.
                        m_6861_(masterState, level, masterPos, block, fromPos, isMoving);
                    }
                }
            }
        }
    }

    /**
     * マルチブロック内のいずれかにパワーが来ているかを確認。
     */
    private boolean checkMultiblockPower(Level level, BlockPos masterPos, Direction facing) {
        Direction perpendicular = facing.m_122427_();

        // All 36 cells, the master included, are checked, and the first cell for which m_276867_
        // is true ends the scan; a signal on any single part is enough.
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = -CENTER_X; x <= CENTER_X; x++) {
                for (int z = -CENTER_Z; z <= CENTER_Z; z++) {
                    BlockPos checkPos = masterPos.m_5484_(perpendicular, x)
                            .m_5484_(facing, z)
                            .m_6630_(y);
                    if (level.m_276867_(checkPos)) return true;
                }
            }
        }
        return false;
    }

    // ==================================================================
    // 衝突形状
    // ==================================================================

    @Override
    public VoxelShape m_5940_(BlockState state,
                              BlockGetter level,
                              BlockPos pos,
                              CollisionContext context) {
        return state.m_61143_(OPEN) ? SHAPE_OPEN : SHAPE_CLOSED;
    }

    @Override
    public VoxelShape m_5939_(BlockState state,
                              BlockGetter level,
                              BlockPos pos,
                              CollisionContext context) {
        return state.m_61143_(OPEN) ? SHAPE_OPEN : SHAPE_CLOSED;
    }

    @Override
    public VoxelShape m_7947_(BlockState state,
                              BlockGetter level,
                              BlockPos pos) {
        // Always the full box, whatever OPEN is, unlike the two shape overrides above.
        return SHAPE_CLOSED;
    }

    // ==================================================================
    // 採掘可否
    // ==================================================================

    /**
     * 採掘可否を判定する。
     * ダイヤモンドまたはネザライトのツルハシのみ採掘可能。
     */
    @Override
    public boolean canHarvestBlock(BlockState state,
                                   BlockGetter level,
                                   BlockPos pos,
                                   Player player) {
        // An empty stack returns false at once.
        ItemStack tool = player.m_21205_();
        if (tool.m_41619_()) return false;
        // The item's registry id string is compared with two fixed ids, so any other item returns
        // false, for example minecraft:iron_pickaxe or any pickaxe from another namespace. The
        // result also decides whether the master drops when a part is broken in m_5707_.
        String itemId = BuiltInRegistries.f_257033_.m_7981_(tool.m_41720_()).toString();
        return itemId.equals("minecraft:diamond_pickaxe")
                || itemId.equals("minecraft:netherite_pickaxe");
    }

    // ==================================================================
    // 採掘進捗
    // ==================================================================

    /**
     * プレイヤーがブロックを攻撃した際の処理。
     * 非マスター部分を採掘中は、マスター位置に破壊進捗を表示する。
     */
    @Override
    public void m_6256_(BlockState state, Level level, BlockPos pos, Player player) {
        // マルチブロックのいずれかを採掘中、マスター位置を破壊カーソルとして登録
        if (!level.f_46443_ && !state.m_61143_(IS_MASTER)) {
            BlockPos masterPos = findMasterBlock(level, pos, state);
            if (masterPos != null) {
                BlockState masterState = level.m_8055_(masterPos);
                if (masterState.m_60713_(this)) {
                    // Progress is reported at masterPos under the player's m_19879_ id, so the
                    // crack appears on the master. The third argument is the dig speed against the
                    // master's state times ten, truncated: for example, 1.25 becomes 12.
                    level.m_6801_(player.m_19879_(), masterPos,
                            (int)(player.getDigSpeed(masterState, masterPos) * 10));
                }
            }
        }
        super.m_6256_(state, level, pos, player);
    }

    // ==================================================================
    // BlockEntity関連
    // ==================================================================

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Only the master gets a block entity and parts get null, which is why every part handler
        // finds the master before it touches capsule state.
        return state.m_61143_(IS_MASTER)
                ? new ContainmentCapsuleBlockEntity(pos, state)
                : null;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(
            Level level,
            BlockState state,
            BlockEntityType<T> type) {
        // A ticker is attached only when f_46443_ is false and the state is the master; m_152132_
        // matches type against the registered type from ModBlockEntities, which is cast without a
        // check.
        if (!level.f_46443_ && state.m_61143_(IS_MASTER)) {
            return m_152132_(type,
                    (BlockEntityType<ContainmentCapsuleBlockEntity>) ModBlockEntities.CONTAINMENT_CAPSULE.get(),
                    (tickLevel, tickPos, tickState, tickEntity) ->
                            ContainmentCapsuleBlockEntity.tick(tickLevel, tickPos, tickState, tickEntity));
        }
        return null;
    }

    @Override
    public RenderShape m_7514_(BlockState state) {
        // マスター位置のみ BlockEntityRenderer で描画
        // 非マスター位置は INVISIBLE でマルチブロック内部を隠す
        return state.m_61143_(IS_MASTER)
                ? RenderShape.ENTITYBLOCK_ANIMATED
                : RenderShape.INVISIBLE;
    }
}
