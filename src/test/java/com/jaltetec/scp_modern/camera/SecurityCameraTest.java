/*
 * Runs the security camera chain through the player and the client. A camera, powered by a button
 * and unpowered by a sneaking wrench use, is saved onto a camera disk as a name, dimension and
 * coordinates entry. Disks go into a monitor, whose screen lists a View button for each saved
 * camera, and come back out on a sneaking use. Pressing View puts the client into a CameraEntity;
 * there keys turn, filter and zoom the view, and a sneak returns the player to where it stood.
 * Helpers click buttons, count them by label and read the camera's POWERED state.
 */
package com.jaltetec.scp_modern.camera;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jaltetec.scp_modern.StartedGame;
import com.jaltetec.scp_modern.block.SecurityCameraBlock;
import com.jaltetec.scp_modern.block.entity.SecurityMonitorBlockEntity;
import com.jaltetec.scp_modern.entity.CameraEntity;
import com.jaltetec.scp_modern.init.ModBlocks;
import com.jaltetec.scp_modern.init.ModItems;
import com.jaltetec.scp_modern.item.CameraDiskItem;
import com.jaltetec.scp_modern.screen.CameraDiskScreen;
import com.jaltetec.scp_modern.screen.SecurityMonitorScreen;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ChunkPos;
import net.minecraftforge.common.world.ForgeChunkManager;
import net.minecraftforge.fml.loading.Start;
import org.junit.jupiter.api.Test;

/** J7: cameras saved on disks, disks in the monitor, viewing a camera and leaving it. */
class SecurityCameraTest extends StartedGame {

    /**
     * The single client instance, shared by the helpers and every test.
     */
    private static final Minecraft mc = Minecraft.m_91087_();

    private static void press(Button b) {
        // Clicks one unit inside the button's top-left corner, so the click falls on the button.
        mc.click(b.getX() + 1, b.getY() + 1);
    }

    private static long buttons(String label) {
        // Counts the widgets on the current screen that are Buttons with label in their text.
        return mc.f_91080_.children().stream()
                .filter(w -> w instanceof Button b && b.getMessage().getString().contains(label)).count();
    }

    private static boolean powered(BlockPos pos) {
        return level.m_8055_(pos).m_61143_(SecurityCameraBlock.POWERED);
    }

    /** A camera at pos saved on a fresh disk; returns the disk, still in the main hand. */
    private static ItemStack cameraOnDisk(BlockPos pos) {
        place(ModBlocks.SECURITY_CAMERA.get(), pos);
        ItemStack disk = hold(ModItems.CAMERA_DISK.get(), 1);
        use(pos);
        return disk;
    }

    @Test
    void camerasGoOnDisksAndDisksIntoTheMonitor() {
        BlockPos cam = new BlockPos(0, 64, 20), cam2 = new BlockPos(0, 64, 24), monitor = new BlockPos(4, 64, 20);
        place(ModBlocks.SECURITY_CAMERA.get(), cam);
        // A renamed item used on the camera names it Lobby, the name the disk entry reports later.
        hold(Items.f_42656_, 1).setHoverName(Component.m_237113_("Lobby"));
        use(cam);
        // redstone switches it on, the wrench (sneaking, as the camera's use takes any plain click) off
        place(ModBlocks.SCP_BUTTON.get(), cam.m_121945_(Direction.EAST));
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        use(cam.m_121945_(Direction.EAST));
        assertTrue(powered(cam));
        hold(ModItems.WRENCH.get(), 1);
        player.setShiftKeyDown(true);
        use(cam);
        player.setShiftKeyDown(false);
        assertFalse(powered(cam));

        ItemStack disk = hold(ModItems.CAMERA_DISK.get(), 1);
        use(cam);
        CompoundTag entry = CameraDiskItem.getCameraEntry(disk, 0);
        assertEquals("Lobby", entry.m_128461_("Name"));
        assertEquals("minecraft:overworld", entry.m_128461_("Dimension"));
        assertEquals(List.of(0, 64, 20), List.of(entry.m_128451_("X"), entry.m_128451_("Y"), entry.m_128451_("Z")));
        place(ModBlocks.SECURITY_MONITOR.get(), monitor);
        // The first disk goes into the monitor; then a second disk holding cam2 is made and
        // inserted, which leaves the main hand empty.
        player.setItemInHand(InteractionHand.MAIN_HAND, disk);
        use(monitor);
        cameraOnDisk(cam2);
        use(monitor);
        assertTrue(player.m_21205_().m_41619_());

        // plain use: the monitor screen lists every camera of every disk
        use(monitor);
        assertInstanceOf(SecurityMonitorScreen.class, mc.f_91080_);
        mc.render();
        // Two View buttons: one camera on each of the two disks.
        assertEquals(2, buttons("View"));
        mc.m_91152_(null);

        // sneak-use with an empty hand ejects the last disk (cam2's) into it, then the first
        SecurityMonitorBlockEntity be = (SecurityMonitorBlockEntity) level.m_7702_(monitor);
        player.setShiftKeyDown(true);
        // The first sneaking use hands back cam2's disk, labelled by its coordinates because that
        // camera has no name. After the hand is emptied, a second use hands back the Lobby disk
        // and leaves the monitor with none.
        use(monitor);
        assertEquals(List.of("[0, 64, 24]"), CameraDiskItem.getCameraLabels(player.m_21205_()));
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        use(monitor);
        player.setShiftKeyDown(false);
        assertEquals(0, be.getDiskCount());
        assertEquals(List.of("Lobby"), CameraDiskItem.getCameraLabels(player.m_21205_()));

        // the disk's own screen lists the camera; ✕ removes it on the server's disk
        player.useItem(InteractionHand.MAIN_HAND);
        assertInstanceOf(CameraDiskScreen.class, mc.f_91080_);
        mc.render();
        CompoundTag before = player.m_21205_().m_41783_();
        press(mc.f_91080_.findButton("✕"));
        assertEquals(0, CameraDiskItem.getCameraCount(player.m_21205_()));
        // client and server share the stack here: the new tag shows the server wrote DiskUpdatePacket's
        assertNotSame(before, player.m_21205_().m_41783_());
        assertNull(mc.f_91080_.findButton("✕"));
        mc.m_91152_(null);
    }

    @Test
    void aDiskHoldsTenCamerasOnceAndTheMonitorEightDisks() {
        ItemStack disk = new ItemStack(ModItems.CAMERA_DISK.get());
        // Eleven cameras are placed 2 blocks apart. Each round uses the new camera and then the
        // first one again, so the first camera is never counted twice and the count after round i
        // is min(i + 1, 10); for example, it is 10 after both round 9 and round 10.
        for (int i = 0; i <= 10; i++) {
            BlockPos pos = new BlockPos(-20, 64, 2 * i);
            place(ModBlocks.SECURITY_CAMERA.get(), pos);
            player.setItemInHand(InteractionHand.MAIN_HAND, disk);
            use(pos);
            use(new BlockPos(-20, 64, 0));   // the first camera again
            assertEquals(Math.min(i + 1, 10), CameraDiskItem.getCameraCount(disk));
        }
        // The last chat message must report the disk full, from the eleventh camera.
        assertTrue(player.messages.get(player.messages.size() - 1).getString().contains("Disk full"));

        BlockPos monitor = new BlockPos(-24, 64, 0);
        place(ModBlocks.SECURITY_MONITOR.get(), monitor);
        // Nine fresh disks are offered; the monitor keeps 8, and the ninth stays in the hand.
        for (int i = 0; i < 9; i++) {
            hold(ModItems.CAMERA_DISK.get(), 1);
            use(monitor);
        }
        assertEquals(8, ((SecurityMonitorBlockEntity) level.m_7702_(monitor)).getDiskCount());
        assertFalse(player.m_21205_().m_41619_());
    }

    @Test
    void viewingACameraTurnsFiltersZoomsAndReturns() {
        BlockPos cam = new BlockPos(0, 64, 40), monitor = new BlockPos(3, 64, 40);
        ItemStack disk = cameraOnDisk(cam);
        place(ModBlocks.SECURITY_MONITOR.get(), monitor);
        // Position and yaw are taken after the disk is inserted and the screen opened, for
        // comparison once the view is left.
        player.m_6021_(3.5, 64, 37.5); // by the monitor: only its cameras can be viewed from there
        player.setItemInHand(InteractionHand.MAIN_HAND, disk);
        use(monitor);
        use(monitor);
        double x = player.m_20185_(), z = player.m_20189_();
        float yaw = player.m_146908_();

        press(mc.f_91080_.findButton("▶ View"));
        assertNull(mc.f_91080_);
        // The client's camera entity must now be a CameraEntity at z 40.5, the camera block's
        // centre, and the camera's chunk must be force-loaded while it is viewed.
        CameraEntity view = assertInstanceOf(CameraEntity.class, mc.f_91075_);
        assertEquals(40.5, view.m_20189_());
        assertTrue(ForgeChunkManager.forcedChunks(level).contains(new ChunkPos(cam)));
        mc.render();
        assertTrue(mc.isHandHidden());
        assertTrue(mc.getHiddenOverlays().contains("minecraft:hotbar"));

        // D turns right 2.25° a tick; the server player turns with it
        mc.holdKey(mc.f_91066_.f_92088_, true);
        Start.tick(4);
        mc.holdKey(mc.f_91066_.f_92088_, false);
        assertEquals(9.0F, view.m_146908_());
        assertEquals(9.0F, player.m_146908_());

        mc.pressKey(CameraKeybinds.FILTER_INFRARED);
        Start.tick(1);
        assertEquals(CameraFilter.INFRARED, CameraFeatureHandler.getCurrentFilter());
        // One tick of ZOOM_IN must bring the rendered field of view below 70, the value it returns
        // to after leaving.
        mc.holdKey(CameraKeybinds.ZOOM_IN, true);
        Start.tick(1);
        mc.holdKey(CameraKeybinds.ZOOM_IN, false);
        mc.render();
        assertTrue(mc.getFov() < 70.0);

        // a fresh sneak leaves: the entity goes, the chunks are freed, the player is back
        mc.holdKey(mc.f_91066_.f_92090_, true);
        Start.tick(1);
        mc.holdKey(mc.f_91066_.f_92090_, false);
        assertSame(Start.localPlayer(), mc.f_91075_);
        assertTrue(view.m_213877_());
        assertTrue(ForgeChunkManager.forcedChunks(level).isEmpty());
        assertEquals(List.of(x, z, (double) yaw), List.of(player.m_20185_(), player.m_20189_(), (double) player.m_146908_()));
        mc.render();
        assertEquals(70.0, mc.getFov());
        assertFalse(mc.m_91290_().m_114377_());
        // the monitor's screen comes back with its View list
        Start.tick(1);
        assertInstanceOf(SecurityMonitorScreen.class, mc.f_91080_);
        assertEquals(1, buttons("View"));
        mc.m_91152_(null);
    }
}
