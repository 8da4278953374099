package com.jaltetec.scp_modern;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.fml.loading.Start;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

/**
 * Each test class runs on its own world: the mod is loaded and the player "Dev" logged in through
 * the stand-in host's Start, as the README's start does; the tests then act as the player would.
 */
public abstract class StartedGame {

    @TempDir
    static Path world;

    protected static ServerPlayer player;
    protected static ServerLevel level;

    @BeforeAll
    static void startGame() {
        Start.start(world, "Dev");
        player = Start.player();
        level = player.m_284548_();
    }

    @AfterAll
    static void stopGame() {
        Start.stop();
    }

    /** Puts a stack of the item in the player's main hand. */
    protected static ItemStack hold(ItemLike item, int count) {
        ItemStack stack = new ItemStack(item, count);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    /** The player right-clicks the top face of the block at pos with what is in the main hand. */
    protected static InteractionResult use(BlockPos pos) {
        return player.useItemOn(InteractionHand.MAIN_HAND,
                new BlockHitResult(Vec3.m_82512_(pos), Direction.UP, pos, false));
    }

    /** The player, facing north, places the block item at pos (an air position). */
    protected static void place(ItemLike block, BlockPos pos) {
        player.m_146922_(180.0F);
        hold(block, 1);
        use(pos);
    }
}
