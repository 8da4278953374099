// Stand-in for Minecraft 1.20.1's Player (net.minecraft.world.entity.player); see README, stubs/.
package net.minecraft.world.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;
import net.minecraft.world.entity.item.ItemEntity;

/**
 * A named player: inventory (hand items come from it), abilities, game mode (0 survival, 1 creative,
 * 2 adventure, 3 spectator), sneaking, attack and entity interaction, and the messages it was sent
 * (kept in {@link #messages} and {@link #overlayMessages} for tests to read). Its position is set by the
 * host (no gravity), as the client drives it in the game.
 */
public abstract class Player extends LivingEntity {
    private final String name;
    private final Inventory inventory;
    private final Abilities abilities = new Abilities();
    private int gameMode;
    /** Chat and system messages sent to this player, oldest first. */
    public final List<Component> messages = new ArrayList<>();
    /** Action-bar messages (displayClientMessage with overlay true). */
    public final List<Component> overlayMessages = new ArrayList<>();
    /** The open menu, or null. */
    public AbstractContainerMenu containerMenu;

    protected Player(Level level, UUID uuid, String name) {
        super(EntityType.f_20532_, level);
        setUUID(uuid);
        this.name = name;
        this.inventory = new Inventory(this);
    }

    @Override
    protected AttributeSupplier defaultAttributes() {
        return LivingEntity.m_21183_().m_22268_(Attributes.f_22281_, 1.0).m_22268_(Attributes.f_22279_, 0.1).m_22265_();
    }

    public String getPlainName() { return name; }
    @Override public Component m_7755_() { return Component.m_237113_(name); }
    @Override public float getEyeHeight() { return 1.62F; }
    @Override public double getMyRidingOffset() { return -0.35; }

    // ---- game mode and abilities ----------------------------------------------------------------------------
    /** Sets the game mode (0 survival, 1 creative, 2 adventure, 3 spectator) and the abilities that go with it. */
    public void setGameMode(int mode) {
        this.gameMode = mode;
        abilities.f_35937_ = mode == 1;
        abilities.invulnerable = mode == 1 || mode == 3;
        abilities.mayfly = mode == 1 || mode == 3;
        abilities.mayBuild = mode < 2;
    }
    public int getGameMode() { return gameMode; }
    /** isCreative */
    public boolean m_7500_() { return gameMode == 1; }
    /** isSpectator */
    @Override public boolean m_5833_() { return gameMode == 3; }
    /** getAbilities */
    public Abilities m_150110_() { return abilities; }
    /** getInventory */
    public Inventory m_150109_() { return inventory; }

    @Override
    public boolean isInvulnerableTo(DamageSource source) {
        return super.isInvulnerableTo(source) || m_150110_().invulnerable && !source.bypassesInvulnerability();
    }

    // ---- hands ------------------------------------------------------------------------------------------------
    @Override public ItemStack m_21205_() { return m_150109_().m_36056_(); }
    @Override public ItemStack getOffhandItem() { return m_150109_().offhand.get(0); }
    @Override
    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) m_150109_().items.set(m_150109_().f_35977_, stack);
        else m_150109_().offhand.set(0, stack);
    }

    /** Forge's dig speed for breaking a block (no tool speeds in the stand-in). */
    public float getDigSpeed(BlockState state, BlockPos pos) { return 1.0F; }

    // ---- messages ---------------------------------------------------------------------------------------------
    /** sendSystemMessage */
    @Override public void m_213846_(Component message) { messages.add(message); }

    /** displayClientMessage: the action bar when overlay is true, else chat. */
    public void m_5661_(Component message, boolean overlay) {
        if (overlay) overlayMessages.add(message);
        else messages.add(message);
    }

    // ---- actions ---------------------------------------------------------------------------------------------
    /**
     * attack: the held item's onLeftClickEntity may take over; else the target is hurt by the attack damage
     * attribute and, when hurt, the item's hurtEnemy (m_7579_) runs.
     */
    public void m_5706_(Entity target) {
        if (!target.m_6097_() || m_5833_()) return;
        ItemStack stack = m_21205_();
        if (!stack.m_41619_() && stack.m_41720_().onLeftClickEntity(stack, this, target)) return;
        float damage = (float) getAttributeValue(Attributes.f_22281_);
        boolean hurt = target.m_6469_(m_269291_().playerAttack(this), damage);
        if (hurt && target instanceof LivingEntity living && !stack.m_41619_()) stack.m_41720_().m_7579_(stack, living, this);
    }

    /** A right-click on an entity with the hand: the entity's interact (Mob: mobInteract). */
    public InteractionResult interactOn(Entity entity, InteractionHand hand) {
        if (m_5833_()) return InteractionResult.PASS;
        return entity.interact(this, hand);
    }

    /** drop: throws the stack as an item entity from the eyes; returns it (null for an empty stack). */
    public ItemEntity m_36176_(ItemStack stack, boolean includeThrowerName) {
        if (stack.m_41619_()) return null;
        ItemEntity item = new ItemEntity(m_9236_(), m_20185_(), getEyeY() - 0.3, m_20189_(), stack);
        item.pickupDelay = 40;
        Vec3 look = m_20154_();
        item.m_20334_(look.f_82479_ * 0.3, look.f_82480_ * 0.3 + 0.1, look.f_82481_ * 0.3);
        if (m_9236_() != null && !m_9236_().f_46443_) m_9236_().m_7967_(item);
        return item;
    }

    /** openMenu: players without a connection open nothing. */
    public OptionalInt m_5893_(MenuProvider provider) { return OptionalInt.empty(); }

    // ---- tick -------------------------------------------------------------------------------------------------
    /** tick: as a living entity; a sneaking rider leaves its seat. */
    @Override
    public void m_8119_() {
        super.m_8119_();
        if (m_9236_() != null && !m_9236_().f_46443_ && m_20159_() && m_6144_()) {
            stopRiding();
            setShiftKeyDown(false);
        }
    }

    /** Players are moved by the host (the client in the game), so no gravity or friction here. */
    @Override public void travel() {}

    /** Dead players stay until the host respawns them. */
    @Override protected void tickDeath() { deathTime++; }

    @Override
    protected void m_7380_(CompoundTag tag) {
        super.m_7380_(tag);
        tag.m_128405_("playerGameType", gameMode);
        tag.m_128405_("SelectedItemSlot", m_150109_().f_35977_);
    }

    @Override
    protected void m_7378_(CompoundTag tag) {
        super.m_7378_(tag);
        setGameMode(tag.m_128451_("playerGameType"));
        m_150109_().f_35977_ = tag.m_128451_("SelectedItemSlot");
    }
}
