// Stand-in for Minecraft 1.20.1's ServerPlayer (net.minecraft.server.level); see README, stubs/.
package net.minecraft.server.level;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.loading.Start;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.network.NetworkHooks;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import java.util.OptionalInt;
import java.util.UUID;

/**
 * The server side of a player: its connection (f_8906_), server, camera entity, menus (opened through
 * NetworkHooks so the local client shows the screen) and teleports across levels.
 */
public class ServerPlayer extends Player {
    /** connection */
    public ServerGamePacketListenerImpl f_8906_;
    public final MinecraftServer server;
    private Entity camera;

    public ServerPlayer(MinecraftServer server, ServerLevel level, UUID uuid, String name) {
        super(level, uuid, name);
        this.server = server;
        this.camera = this;
        new ServerGamePacketListenerImpl(server, null, this);
    }

    /** A player with the offline-mode UUID of the name. */
    public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
        this(server, level, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(java.nio.charset.StandardCharsets.UTF_8)), name);
    }

    @Override public MinecraftServer m_20194_() { return server; }

    /** serverLevel */
    public ServerLevel m_284548_() { return (ServerLevel) m_9236_(); }

    public Entity getCamera() { return camera; }

    /**
     * teleportTo(level, x, y, z, yaw, pitch): in the same level a move; else the player is put in the other
     * level, its client respawns there (Start.respawnClient), then its addFreshEntity takes it out of the old
     * one and posts EntityJoinLevelEvent.
     */
    public void m_8999_(ServerLevel level, double x, double y, double z, float yRot, float xRot) {
        if (level != m_9236_()) {
            if (m_20159_()) stopRiding();
            setLevel(level);
            m_7678_(x, y, z, yRot, xRot);
            Start.respawnClient(this);
            level.m_7967_(this);
        }
        m_7678_(x, y, z, yRot, xRot);
    }

    /**
     * Host side: the respawn after death (or a copy for any other reason). A new ServerPlayer with the same
     * UUID and name at this position in the overworld takes over (restoreFrom, PlayerEvent.Clone), this one
     * is discarded, the new one replaces it in the player list, its client respawns (Start.respawnClient), and
     * it joins the overworld.
     */
    public ServerPlayer respawn() {
        boolean wasDeath = m_21224_();
        ServerLevel overworld = server.m_129783_();
        ServerPlayer fresh = new ServerPlayer(server, overworld, m_20148_(), getPlainName());
        fresh.m_7678_(m_20185_(), m_20186_(), m_20189_(), m_146908_(), m_146909_());
        fresh.restoreFrom(this, !wasDeath);
        m_146870_();
        ((Level) m_9236_()).removeEntity(this);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(fresh, this, wasDeath));
        server.m_6846_().replacePlayer(this, fresh);
        Start.respawnClient(fresh);
        overworld.m_7967_(fresh);
        return fresh;
    }

    /** restoreFrom: game mode, Forge's "PlayerPersisted" data and, when keeping everything, inventory and health. */
    public void restoreFrom(ServerPlayer old, boolean keepEverything) {
        setGameMode(old.getGameMode());
        if (old.getPersistentData().m_128441_("PlayerPersisted")) getPersistentData().m_128365_("PlayerPersisted", old.getPersistentData().m_128469_("PlayerPersisted"));
        if (!keepEverything) return;
        Inventory from = old.m_150109_(), to = m_150109_();
        for (int i = 0; i < from.items.size(); i++) to.items.set(i, from.items.get(i));
        for (int i = 0; i < from.armor.size(); i++) to.armor.set(i, from.armor.get(i));
        to.offhand.set(0, from.offhand.get(0));
        to.f_35977_ = from.f_35977_;
        m_21153_(old.getHealth());
    }

    /** openMenu: the menu and its screen through NetworkHooks.openScreen (no extra data). */
    @Override
    public OptionalInt m_5893_(MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        NetworkHooks.openScreen(this, provider, buf -> {});
        return OptionalInt.of(1);
    }

    // ---- host side: the player's actions, as the game's ServerPlayerGameMode runs them ----

    /**
     * Right-click on a block: RightClickBlock is posted (cancelled: nothing more); unless the player sneaks
     * with an item in a hand, the block's use runs; if it passes, the held item's useOn.
     */
    public InteractionResult useItemOn(InteractionHand hand, BlockHitResult hit) {
        if (MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(this, hand, hit.m_82425_(), hit))) {
            return InteractionResult.FAIL;
        }
        ItemStack stack = m_21120_(hand);
        boolean handsFull = !m_21205_().m_41619_() || !getOffhandItem().m_41619_();
        if (!(m_6047_() && handsFull)) {
            InteractionResult result = m_9236_().m_8055_(hit.m_82425_()).m_60664_(m_9236_(), this, hand, hit);
            if (result.consumesAction()) return result;
        }
        return stack.m_41619_() ? InteractionResult.PASS : stack.useOn(new UseOnContext(this, hand, hit));
    }

    /** Right-click in the air: the held item's use; the stack it returns goes back into the hand. */
    public InteractionResult useItem(InteractionHand hand) {
        var holder = m_21120_(hand).use(m_9236_(), this, hand);
        setItemInHand(hand, holder.getObject());
        return holder.getResult();
    }

    /**
     * Breaking a block: playerWillDestroy, then the block becomes air (onRemove), then, outside creative and
     * where the tool may harvest it, its drops.
     */
    public boolean destroyBlock(BlockPos pos) {
        Level level = m_9236_();
        BlockState state = level.m_8055_(pos);
        if (state.m_60795_()) return false;
        var blockEntity = level.m_7702_(pos);
        state.m_60734_().m_5707_(level, pos, state, this);
        boolean removed = level.m_7731_(pos, net.minecraft.world.level.block.Blocks.f_50016_.m_49966_(), 3);
        if (removed && !m_7500_() && state.m_60734_().canHarvestBlock(state, level, pos, this)) {
            Block.m_49881_(state, level, pos, blockEntity, this, m_21205_());
        }
        return removed;
    }
}
