package com.jaltetec.scp_modern.block;

import com.jaltetec.scp_modern.block.entity.DoorExpresoBlockEntity;
import com.jaltetec.scp_modern.init.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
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
 * DoorExpresoBlock - Puerta multibloque de 7 ancho x 4 alto (28 bloques).
 *
 * Estado: abierta/cerrada controlado por una señal de redstone en
 * cualquiera de los bloques del multibloque.
 */
public class DoorExpresoBlock extends BaseEntityBlock {
    /**
     * Estado de apertura de la puerta.
     * true = abierta, false = cerrada
     */
    public static final BooleanProperty OPEN = BooleanProperty.m_61465_("open");

    /**
     * Dirección en la que mira la puerta.
     */
    public static final DirectionProperty FACING = DirectionProperty.m_61546_("facing", Direction.Plane.HORIZONTAL);

    /**
     * Indica si este bloque es el master (contiene el BlockEntity).
     * Solo el master controla la animación y renderiza.
     */
    public static final BooleanProperty IS_MASTER = BooleanProperty.m_61465_("is_master");

    // Dimensiones de la puerta
    private static final int WIDTH = 7; // bloques a lo ancho
    private static final int HEIGHT = 4; // bloques de alto
    /**
     * Integer division gives 7 / 2 = 3, so columns run from -3 to 3 around the master.
     */
    private static final int CENTER_X = WIDTH / 2; // 3

    /** True only while destroyMultiblock clears the parts, so they leave the master in place. */
    private boolean clearingParts;

    // Rango de tamaño (píxeles/16) para el fondo de cada marco en profundidad.
    private static final double FRAME_Z_MIN = 1.0 / 16.0; // 1 px
    private static final double FRAME_Z_MAX = 15.0 / 16.0; // 15 px

    // Rango de tamaño (píxeles/16) para c/u de las puertas (master)
    private static final double DOOR_Z_MIN = 4.0 / 16.0; // 4 px
    private static final double DOOR_Z_MAX = 12.0 / 16.0; // 12 px

    // ====== FORMAS DE COLISIÓN (CAJAS) ======
    // Cerrada (mirando a NORTH)
    private static final VoxelShape CLOSED_NORTH = Shapes.m_83110_(
        // Hoja de la puerta: Z de 4/16 a 12/16
        Block.m_49796_(0, 0, DOOR_Z_MIN * 16, 16, 16, DOOR_Z_MAX * 16),
        // Marco: Z de 1/16 a 15/16
        Block.m_49796_(0, 0, FRAME_Z_MIN * 16, 16, 16, FRAME_Z_MAX * 16));

    /**
     * An open door has no outline or collision, and rotating an empty shape stays empty, so every
     * OPEN_* constant is empty.
     */
    private static final VoxelShape OPEN_NORTH = Shapes.m_83040_();

    // ========== PRECALCULADOS (rotados) ==========
    private static final VoxelShape CLOSED_SOUTH = rotateShape(CLOSED_NORTH, Direction.SOUTH);
    /**
     * These are built once at class load and must stay below CLOSED_NORTH and OPEN_NORTH, because
     * static fields initialise in order.
     */
    private static final VoxelShape CLOSED_EAST = rotateShape(CLOSED_NORTH, Direction.EAST);
    private static final VoxelShape CLOSED_WEST = rotateShape(CLOSED_NORTH, Direction.WEST);

    private static final VoxelShape OPEN_SOUTH = rotateShape(OPEN_NORTH, Direction.SOUTH);
    private static final VoxelShape OPEN_EAST = rotateShape(OPEN_NORTH, Direction.EAST);
    private static final VoxelShape OPEN_WEST = rotateShape(OPEN_NORTH, Direction.WEST);

    public DoorExpresoBlock() {
        super(BlockBehaviour.Properties.m_60926_(Blocks.f_50075_)
                .m_60978_(5.0f) // Hardness
                .m_60955_() // No es opaco
                .m_60918_(SoundType.f_56743_));

        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(OPEN, false)
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(IS_MASTER, true));
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        builder.m_61104_(OPEN, FACING, IS_MASTER);
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        BlockPos pos = context.m_8083_();
        Level level = context.m_43725_();
        // This is the opposite of the placer's horizontal facing, so the door faces the player.
        Direction facing = context.m_8125_().m_122424_(); // Mirar hacia el jugador

        // Verificar que hay espacio suficiente
        if (!canPlaceMultiblock(level, pos, facing)) {
            // Returning null cancels placement when any of the other 27 cells is not replaceable.
            return null;
        }

        return this.m_49966_()
                .m_61124_(FACING, facing)
                .m_61124_(OPEN, false)
                .m_61124_(IS_MASTER, true);
    }

    /**
     * Verifica si hay espacio para colocar toda la puerta multibloque.
     */
    private boolean canPlaceMultiblock(Level level, BlockPos center, Direction facing) {
        // The width is laid out along the clockwise turn of facing; for NORTH that is EAST, so x =
        // -3 is three blocks west of the master.
        Direction perpendicular = facing.m_122427_(); // Dirección horizontal

        for (int y = 0; y < HEIGHT; y++) {
            for (int x = -CENTER_X; x <= CENTER_X; x++) {
                // The master sits at the bottom centre (x 0, y 0) and is the cell being placed;
                // the rest of the grid extends upward only, y 0..3.
                if (x == 0 && y == 0)
                    continue; // Skip center, ya está ocupado por este bloque

                BlockPos checkPos = center.m_5484_(perpendicular, x).m_6630_(y);
                if (!level.m_8055_(checkPos).m_247087_()) {
                    return false;
                }
            }
        }
        return true;
    }

    @Override
    public void m_6402_(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer,
            ItemStack stack) {
        super.m_6402_(level, pos, state, placer, stack);

        // Parts are created only on the server; clients receive them as block updates.
        if (!level.f_46443_) {
            createMultiblock(level, pos, state);
        }
    }

    /**
     * Crea los bloques parte del multibloque.
     */
    private void createMultiblock(Level level, BlockPos masterPos, BlockState masterState) {
        Direction facing = masterState.m_61143_(FACING);
        Direction perpendicular = facing.m_122427_();

        for (int y = 0; y < HEIGHT; y++) {
            for (int x = -CENTER_X; x <= CENTER_X; x++) {
                if (x == 0 && y == 0)
                    continue; // Skip master

                BlockPos partPos = masterPos.m_5484_(perpendicular, x).m_6630_(y);

                BlockState partState = this.m_49966_()
                        .m_61124_(FACING, facing)
                        .m_61124_(OPEN, false)
                        .m_61124_(IS_MASTER, false);

                // Flag 3 notifies neighbours and clients. Each part is stored as non-master, so it
                // gets no block entity.
                level.m_7731_(partPos, partState, 3);
            }
        }
    }

    @Override
    public void m_6810_(BlockState state, Level level, BlockPos pos,
            BlockState newState, boolean isMoving) {
        // Solo ejecutar cleanup si realmente se está destruyendo este bloque
        if (!level.f_46443_ && !state.m_60713_(newState.m_60734_())) {
            if (state.m_61143_(IS_MASTER)) {
                destroyMultiblock(level, pos, state.m_61143_(FACING));
            } else {
                // Si se destruye un bloque secundario, destruir el master
                BlockPos masterPos = findMasterBlock(level, pos, state);
                if (masterPos != null && !clearingParts) {
                    // Breaking the master with drops re-enters this handler for the master, which
                    // then clears the remaining parts. Returning skips the parent handler for this
                    // part.
                    level.m_46961_(masterPos, true);
                    return; // El master se encargará de limpiar todo
                }
            }
        }
        super.m_6810_(state, level, pos, newState, isMoving);
    }

    @Override
    public void m_5707_(Level level, BlockPos pos, BlockState state, Player player) {
        // This runs before the broken cell is removed, so a player breaking any cell takes down
        // the whole door.
        if (!level.f_46443_) {
            if (state.m_61143_(IS_MASTER)) {
                destroyMultiblock(level, pos, state.m_61143_(FACING));
            } else {
                BlockPos masterPos = findMasterBlock(level, pos, state);
                if (masterPos != null) {
                    BlockState masterState = level.m_8055_(masterPos);
                    destroyMultiblock(level, masterPos, masterState.m_61143_(FACING));

                    // Remover el master también, con drops salvo en creativo
                    level.m_46961_(masterPos, !player.m_7500_());
                    return;
                }
            }
        }
        super.m_5707_(level, pos, state, player);
    }

    /**
     * This scans 4 rows (y -3..0) by 7 columns (x -3..3), 28 cells, and returns the first master
     * with the same facing, lowest row first. It returns null if none is found. A part at its
     * placed offset (x -3..3, y 0..3) has its master inside this range.
     */
    private BlockPos findMasterBlock(Level level, BlockPos partPos, BlockState partState) {
        Direction facing = partState.m_61143_(FACING);
        Direction perpendicular = facing.m_122427_();

        // Buscar en un área razonable alrededor del bloque roto
        for (int y = -(HEIGHT - 1); y <= 0; y++) {
            for (int x = -CENTER_X; x <= CENTER_X; x++) {
                BlockPos checkPos = partPos.m_5484_(perpendicular, x).m_6630_(y);
                BlockState checkState = level.m_8055_(checkPos);
                if (checkState.m_60713_(this) && checkState.m_61143_(IS_MASTER)
                        && checkState.m_61143_(FACING) == facing) {
                    return checkPos;
                }
            }
        }
        return null;
    }

    private void destroyMultiblock(Level level, BlockPos masterPos, Direction facing) {
        Direction perpendicular = facing.m_122427_();

        clearingParts = true;
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = -CENTER_X; x <= CENTER_X; x++) {
                if (x == 0 && y == 0)
                    continue;

                BlockPos partPos = masterPos.m_5484_(perpendicular, x).m_6630_(y);
                BlockState partState = level.m_8055_(partPos);

                if (partState.m_60713_(this) && !partState.m_61143_(IS_MASTER)) {
                    // Only non-master cells of this block are removed; cells already replaced by
                    // something else are left alone.
                    level.m_7731_(partPos, Blocks.f_50016_.m_49966_(), 35);
                }
            }
        }
        clearingParts = false;
    }

    @Override
    public void m_6861_(BlockState state, Level level, BlockPos pos, Block fromBlock,
            BlockPos fromPos, boolean isMoving) {
        if (!level.f_46443_) {
            if (state.m_61143_(IS_MASTER)) {
                // Verificar señal de redstone en TODOS los bloques del multibloque
                boolean powered = checkMultiblockPower(level, pos, state.m_61143_(FACING));
                boolean currentlyOpen = state.m_61143_(OPEN);

                // Writing only on change avoids loops. Flag 2 syncs clients without neighbour
                // updates, so this handler is not re-entered.
                if (powered != currentlyOpen) {
                    BlockState newState = state.m_61124_(OPEN, powered);
                    level.m_7731_(pos, newState, 2);
                    updateMultiblockOpen(level, pos, state.m_61143_(FACING), powered);

                    // Iniciar animación
                    var be = level.m_7702_(pos);
                    if (be instanceof DoorExpresoBlockEntity doorBe) {
                        doorBe.setOpen(powered);
                        level.m_7260_(pos, state, newState, 2);
                    }
                }
            } else {
                // Si se activa redstone en un bloque secundario, propagar al master
                BlockPos masterPos = findMasterBlock(level, pos, state);
                if (masterPos != null) {
                    BlockState masterState = level.m_8055_(masterPos);
                    if (masterState.m_60713_(this)) {
                        m_6861_(masterState, level, masterPos, fromBlock, fromPos, isMoving);
                    }
                }
            }
        }
    }

    private boolean checkMultiblockPower(Level level, BlockPos masterPos, Direction facing) {
        Direction perpendicular = facing.m_122427_();

        for (int y = 0; y < HEIGHT; y++) {
            for (int x = -CENTER_X; x <= CENTER_X; x++) {
                BlockPos checkPos = masterPos.m_5484_(perpendicular, x).m_6630_(y);
                if (level.m_276867_(checkPos)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void updateMultiblockOpen(Level level, BlockPos masterPos, Direction facing, boolean open) {
        Direction perpendicular = facing.m_122427_();

        for (int y = 0; y < HEIGHT; y++) {
            for (int x = -CENTER_X; x <= CENTER_X; x++) {
                if (x == 0 && y == 0)
                    continue;

                BlockPos partPos = masterPos.m_5484_(perpendicular, x).m_6630_(y);
                BlockState partState = level.m_8055_(partPos);

                if (partState.m_60713_(this)) {
                    // Flag 2 updates parts for clients without waking their neighbours.
                    level.m_7731_(partPos, partState.m_61124_(OPEN, open), 2);
                }
            }
        }
    }

    @Override
    public VoxelShape m_5940_(BlockState state, BlockGetter level, BlockPos pos,
            CollisionContext context) {
        boolean open = state.m_61143_(OPEN);
        Direction facing = state.m_61143_(FACING);

        return open ? getOpenShape(facing) : getClosedShape(facing);
    }

    @Override
    public VoxelShape m_5939_(BlockState state, BlockGetter level, BlockPos pos,
            CollisionContext context) {
        // Collision equals the outline, so a closed door blocks movement and an open one is
        // passable.
        return m_5940_(state, level, pos, context);
    }

    private VoxelShape getClosedShape(Direction facing) {
        return switch (facing) {
            case NORTH -> CLOSED_NORTH;
            case SOUTH -> CLOSED_SOUTH;
            case EAST -> CLOSED_EAST;
            case WEST -> CLOSED_WEST;
            // This branch is unreachable, because FACING only holds horizontal values.
            default -> CLOSED_NORTH;
        };
    }

    private VoxelShape getOpenShape(Direction facing) {
        return switch (facing) {
            case NORTH -> OPEN_NORTH;
            case SOUTH -> OPEN_SOUTH;
            case EAST -> OPEN_EAST;
            case WEST -> OPEN_WEST;
            default -> OPEN_NORTH;
        };
    }

    /**
     * Rota una forma de voxel definida mirando a NORTH a la dirección dada,
     * en giros de 90° en sentido horario alrededor del centro del bloque.
     */
    private static VoxelShape rotateShape(VoxelShape shape, Direction to) {
        if (to == Direction.NORTH)
            return shape;

        // These are clockwise quarter turns from NORTH: EAST 1, SOUTH 2, WEST 3.
        int times = switch (to) {
            case SOUTH -> 2;
            case EAST -> 1;
            case WEST -> 3;
            default -> 0;
        };

        VoxelShape current = shape;
        for (int i = 0; i < times; i++) {
            current = rotateShapeClockwise(current);
        }
        return current;
    }

    private static VoxelShape rotateShapeClockwise(VoxelShape shape) {
        // A single-element array is used because the lambda cannot reassign a local variable.
        VoxelShape[] result = {Shapes.m_83040_()};
        shape.m_83286_((minX, minY, minZ, maxX, maxY, maxZ) -> {
            // A box (x0,z0)-(x1,z1) maps to (1-z1, x0)-(1-z0, x1), with Y unchanged. For example,
            // the frame box x 0..1, z 1/16..15/16 becomes x 1/16..15/16, z 0..1.
            double px = 1.0 - maxZ;
            double py = minY;
            double pz = minX;
            double px2 = 1.0 - minZ;
            double py2 = maxY;
            double pz2 = maxX;
            result[0] = Shapes.m_83110_(result[0], Shapes.m_83048_(px, py, pz, px2, py2, pz2));
        });
        return result[0];
    }

    // ========== BLOCK ENTITY Y RENDERIZADO ==========

    @Nullable
    @Override
    public BlockEntity m_142194_(BlockPos pos, BlockState state) {
        // Solo el master tiene BlockEntity
        return state.m_61143_(IS_MASTER) ? new DoorExpresoBlockEntity(pos, state) : null;
    }

    @Nullable
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state,
            BlockEntityType<T> type) {
        // The ticker exists only on the server and only for the master. The helper returns null
        // when the type is not DOOR_EXPRESO.
        if (!level.f_46443_ && state.m_61143_(IS_MASTER)) {
            return m_152132_(type, ModBlockEntities.DOOR_EXPRESO.get(),
                    (lvl, pos, blockState, blockEntity) -> DoorExpresoBlockEntity.tick(lvl, pos, blockState,
                            (DoorExpresoBlockEntity) blockEntity));
        }
        return null;
    }

    /**
     * Non-master cells are invisible; only the master uses the animated entity render path.
     */
    @Override
    public RenderShape m_7514_(BlockState state) {
        // Solo el master se renderiza
        return state.m_61143_(IS_MASTER) ? RenderShape.ENTITYBLOCK_ANIMATED : RenderShape.INVISIBLE;
    }
}
