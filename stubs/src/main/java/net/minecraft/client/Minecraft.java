// Stand-in for Minecraft 1.20.1's Minecraft (net.minecraft.client): the client singleton with its local player, level, screen, options, keys and a tick; nothing is drawn; see README, stubs/.
package net.minecraft.client;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import com.mojang.blaze3d.platform.Window;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.Input;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.sounds.SoundManager;
import software.bernie.geckolib.core.animatable.GeoAnimatable;
import software.bernie.geckolib.core.animatable.instance.AnimatableInstanceCache;
import net.minecraftforge.client.gui.overlay.NamedGuiOverlay;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ServerboundMovePlayerPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.MovementInputUpdateEvent;
import net.minecraftforge.client.event.RenderGuiEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderNameTagEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.Event;

public class Minecraft {
    private static Minecraft instance;
    /** host side: the vanilla HUD elements, in drawing order, offered to RenderGuiOverlayEvent.Pre each frame. */
    public static final List<String> HUD_OVERLAYS = List.of("vignette", "crosshair", "boss_event_progress", "hotbar",
            "jump_bar", "experience_bar", "player_health", "armor_level", "food_level", "air_level", "mount_health",
            "item_name", "selected_item_name", "potion_icons", "vehicle_health");

    public LocalPlayer f_91074_;                     // player
    public ClientLevel f_91073_;                     // level
    public Screen f_91080_;                          // screen
    public Entity f_91075_;                          // cameraEntity
    public final Options f_91066_ = new Options();   // options
    public final Font f_91062_ = new Font();         // font
    private final Window window = new Window();
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    private final SoundManager soundManager = new SoundManager();
    private final Queue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final Input input = new Input();
    private ClientPacketListener connection;
    private ServerPlayer serverPlayer;
    private float partialTick = 0.5F;
    private double fov = 70.0;
    private boolean handHidden;
    private final Set<String> hiddenOverlays = new LinkedHashSet<>();
    private int mouseX, mouseY;

    public static Minecraft m_91087_() {             // getInstance
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    public void m_91152_(Screen screen) {            // setScreen: the new screen is initialised at the window's size
        f_91080_ = screen;
        if (screen != null) screen.init(this, window.m_85445_(), window.m_85446_());
    }

    public Window m_91268_() { return window; }                              // getWindow

    public EntityRenderDispatcher m_91290_() { return entityRenderDispatcher; } // getEntityRenderDispatcher

    public SoundManager m_91106_() { return soundManager; }                  // getSoundManager

    public float m_91296_() { return partialTick; }                          // getFrameTime (partial tick)

    public boolean m_91104_() { return f_91080_ != null && f_91080_.m_7043_(); } // isPaused: single player with a pause screen open

    public void m_6937_(Runnable task) { tasks.add(task); }                  // tell: runs at the start of the next tick

    // ================= host side =================

    /** Enters the world: the client level, the local player (also the camera) and the server player it mirrors. */
    public void joinWorld(ClientLevel level, LocalPlayer player, ServerPlayer serverPlayer) {
        this.f_91073_ = level;
        this.f_91074_ = player;
        this.f_91075_ = player;
        this.serverPlayer = serverPlayer;
        this.connection = new ClientPacketListener(this);
        player.f_108617_ = connection;
    }

    /** Leaves the world: closes the screen, stops the sounds, forgets player and level. */
    public void leaveWorld() {
        m_91152_(null);
        soundManager.stopAll();
        f_91073_ = null;
        f_91074_ = null;
        f_91075_ = null;
        serverPlayer = null;
        connection = null;
    }

    public ServerPlayer getServerPlayer() { return serverPlayer; }

    /** Sets the viewed entity (ClientboundSetCameraPacket); the server player stands for the local player. */
    public void setCameraEntity(Entity entity) {
        if (entity == null || entity == serverPlayer
                || (f_91074_ != null && entity.m_20148_().equals(f_91074_.m_20148_()))) entity = f_91074_;
        f_91075_ = entity;
    }

    /** A packet the client sends reaches the server player's connection in this JVM. */
    public void sendToServer(Packet<?> packet) {
        if (serverPlayer == null) return;
        if (packet instanceof ServerboundMovePlayerPacket p) serverPlayer.f_8906_.handleMovePlayer(p);
    }

    /** One client tick: queued tasks, ClientTickEvent START, screen tick, the local player mirrors the server player,
     *  movement input, animation controllers and tickable sounds (not while paused), ClientTickEvent END. */
    public void tick() {
        for (Runnable r; (r = tasks.poll()) != null; ) r.run();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91080_ != null) f_91080_.m_86600_();
        if (f_91074_ != null && f_91073_ != null && !m_91104_()) {
            mirrorServerPlayer();
            input.tick(f_91066_);
            MinecraftForge.EVENT_BUS.post(new MovementInputUpdateEvent(f_91074_, input));
            animate();
            soundManager.tick();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** The local player takes the server player's position and rotation (it shares its inventory), unless the camera is elsewhere. */
    private void mirrorServerPlayer() {
        if (serverPlayer == null || f_91075_ != f_91074_) return;
        LocalPlayer p = f_91074_;
        p.f_19854_ = p.m_20185_();
        p.f_19855_ = p.m_20186_();
        p.f_19856_ = p.m_20189_();
        p.m_6034_(serverPlayer.m_20185_(), serverPlayer.m_20186_(), serverPlayer.m_20189_());
        p.f_19859_ = p.m_146908_();
        p.f_19860_ = p.m_146909_();
        p.m_146922_(serverPlayer.m_146908_());
        p.m_146926_(serverPlayer.m_146909_());
    }

    /** GeckoLib: each live block entity or entity runs its controllers' predicates once (controllers made on first use). */
    private void animate() {
        for (AnimatableInstanceCache cache : AnimatableInstanceCache.all()) {
            GeoAnimatable a = cache.getAnimatable();
            boolean live = a instanceof BlockEntity be ? !be.m_58901_() && be.m_58904_() != null
                    : a instanceof Entity e && !e.m_213877_();
            if (live) cache.getManager().process();
        }
    }

    /** One frame: FOV, hand and HUD events, the HUD (RenderGuiEvent.Post) when in a world, then the open screen. */
    public void render() {
        GuiGraphics g = new GuiGraphics();
        if (f_91074_ != null) {
            ViewportEvent.ComputeFov fe = new ViewportEvent.ComputeFov(f_91066_.m_231837_().m_231551_());
            MinecraftForge.EVENT_BUS.post(fe);
            fov = fe.getFOV();
            handHidden = MinecraftForge.EVENT_BUS.post(new RenderHandEvent(InteractionHand.MAIN_HAND));
            hiddenOverlays.clear();
            for (String id : HUD_OVERLAYS)
                if (MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Pre(g, new NamedGuiOverlay(new ResourceLocation("minecraft", id)))))
                    hiddenOverlays.add("minecraft:" + id);
            MinecraftForge.EVENT_BUS.post(new RenderGuiEvent.Post(g, partialTick));
        }
        if (f_91080_ != null) f_91080_.m_88315_(g, mouseX, mouseY, partialTick);
    }

    public double getFov() { return fov; }
    public boolean isHandHidden() { return handHidden; }
    public Set<String> getHiddenOverlays() { return hiddenOverlays; }

    /** The name tag shown over an entity (RenderNameTagEvent may replace it); null when the event denies it. */
    public Component nameTagOf(Entity entity) {
        RenderNameTagEvent e = new RenderNameTagEvent(entity, entity.m_7755_());
        MinecraftForge.EVENT_BUS.post(e);
        return e.getResult() == Event.Result.DENY ? null : e.getContent();
    }

    /** A key press: an open screen gets keyPressed; otherwise every mapping of the key map on that key gets a click. */
    public boolean pressKey(int keyCode) {
        if (f_91080_ != null) return f_91080_.m_7933_(keyCode, 0, 0);
        List<KeyMapping> keys = KeyMapping.byKey(keyCode);
        keys.forEach(KeyMapping::click);
        return !keys.isEmpty();
    }

    /** Presses the mapping's key, so its consumeClick() is true once (when no screen takes the key). */
    public boolean pressKey(KeyMapping key) { return pressKey(key.getKey()); }

    /** Holds (true) or releases (false) a mapping: its isDown(). */
    public void holdKey(KeyMapping key, boolean down) { key.setDown(down); }

    /** Types text into the open screen, one charTyped per character. */
    public void typeText(String text) {
        if (f_91080_ != null) for (char c : text.toCharArray()) f_91080_.m_5534_(c, 0);
    }

    /** A left click at GUI coordinates: InputEvent.MouseButton.Pre (cancellable), then the open screen's mouseClicked. */
    public boolean click(double x, double y) {
        mouseX = (int) x;
        mouseY = (int) y;
        if (MinecraftForge.EVENT_BUS.post(new InputEvent.MouseButton.Pre(0, 1))) return false;
        return f_91080_ != null && f_91080_.m_6375_(x, y, 0);
    }
    /** The mouse wheel over the open screen (its mouseScrolled, m_6050_). */
    public boolean scroll(double x, double y, double delta) { return f_91080_ != null && f_91080_.m_6050_(x, y, delta); }
}
