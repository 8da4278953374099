// Stand-in for Minecraft 1.20.1's UseOnContext (net.minecraft.world.item.context); see README, stubs/.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/** A player's use of an item on a block: where and on which face it was clicked, with what. */
public class UseOnContext {
    private final Level level;
    private final Player player;
    private final InteractionHand hand;
    private final ItemStack itemStack;
    private final BlockHitResult hitResult;

    /** The player's item in that hand, used on the block the hit result names. */
    public UseOnContext(Player player, InteractionHand hand, BlockHitResult hitResult) {
        this(player.m_9236_(), player, hand, player.m_21120_(hand), hitResult);
    }

    public UseOnContext(Level level, Player player, InteractionHand hand, ItemStack itemStack, BlockHitResult hitResult) {
        this.level = level;
        this.player = player;
        this.hand = hand;
        this.itemStack = itemStack;
        this.hitResult = hitResult;
    }

    /** getLevel */
    public Level m_43725_() { return level; }

    /** getClickedPos */
    public BlockPos m_8083_() { return hitResult.m_82425_(); }

    /** getClickedFace */
    public Direction m_43719_() { return hitResult.m_82434_(); }

    /** getPlayer (may be null) */
    public Player m_43723_() { return player; }

    /** getItemInHand */
    public ItemStack m_43722_() { return itemStack; }

    /** getHorizontalDirection: where the player looks (north without a player). */
    public Direction m_8125_() {
        return player == null ? Direction.NORTH : Direction.m_122364_(player.m_146908_());
    }

    // host side

    public InteractionHand getHand() { return hand; }

    public Vec3 getClickLocation() { return hitResult.m_82450_(); }

    protected BlockHitResult getHitResult() { return hitResult; }
}
