/*
 * Tests the step screen block by driving the client as a player would and then reading the block
 * entity the screen shows. Each test places a block, uses it with an empty hand to open the
 * viewing screen, or with the wrench to toggle its variant, or with the wrench while sneaking to
 * open the edit screen. Text fields and buttons are driven by clicks, key presses and button
 * lookups by label. The helpers share the player and level inherited from StartedGame and the
 * client's open screen, and each helper leaves the player not sneaking.
 */
package com.jaltetec.scp_modern.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.jaltetec.scp_modern.StartedGame;
import com.jaltetec.scp_modern.block.StepScreenBlock;
import com.jaltetec.scp_modern.block.entity.StepScreenBlockEntity;
import com.jaltetec.scp_modern.init.ModBlocks;
import com.jaltetec.scp_modern.init.ModItems;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fml.loading.Start;
import org.junit.jupiter.api.Test;

/** J8: the step screen shows its texts, the wrench toggles its variant and its edit screen saves them. */
class StepScreenTest extends StartedGame {

    /**
     * One client instance is shared by every helper and test, and the open screen is read from it
     * after each action.
     */
    private static final Minecraft MC = Minecraft.m_91087_();

    /** Clicks the n-th widget of the open screen, clears it with backspaces and types the text. */
    private static void fill(int widget, String text) {
        // The index follows the order of the screen's children: the tests fill 0 as the title
        // field and 1 as the subtitle field, so reordering the edit screen's widgets breaks these
        // calls.
        AbstractWidget field = MC.f_91080_.children().get(widget);
        // The click lands 2 pixels inside the widget's top-left corner so that it hits the field
        // and focuses it.
        MC.click(field.getX() + 2, field.getY() + 2);
        // Twenty backspaces are enough for the default "TEXT" and the short texts typed in these
        // tests.
        for (int i = 0; i < 20; i++) MC.pressKey(259);
        MC.typeText(text);
    }

    /**
     * The button is looked up by its label on every press, so the label must match the screen's
     * text exactly.
     */
    private static void press(String button, int times) {
        for (int i = 0; i < times; i++) MC.f_91080_.findButton(button).onPress();
    }

    /** The player (sneaking or not) uses the block at pos with the wrench. */
    private static void wrench(BlockPos pos, boolean sneak) {
        // The wrench is put in hand before each use, so it does not matter that view emptied the
        // hand earlier.
        hold(ModItems.WRENCH.get(), 1);
        player.setShiftKeyDown(sneak);
        use(pos);
        // Shift is cleared after the use so that later uses in the same test are not taken as
        // sneaking.
        player.setShiftKeyDown(false);
    }

    private static StepScreenBlockEntity view(BlockPos pos) {
        // The main hand is emptied so that use opens the viewing screen instead of acting as the
        // wrench.
        player.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.f_41583_);
        use(pos);
        assertInstanceOf(StepScreenScreen.class, MC.f_91080_);
        // One render runs the screen's drawing code with the current texts before the screen is
        // closed.
        MC.render();
        // The screen is closed here, and the next assertion checks this so that later helpers
        // start with no screen open.
        MC.pressKey(256);
        assertNull(MC.f_91080_);
        return (StepScreenBlockEntity) MC.f_91073_.m_7702_(pos); // what the screen reads
    }

    @Test
    void wrenchTogglesAndEditScreenSavesTheTexts() {
        BlockPos pos = Start.SPAWN.m_7918_(0, 0, -2);
        place(ModBlocks.STEP_SCREEN.get(), pos);
        // A freshly placed block shows the default title "TEXT".
        assertEquals("TEXT", view(pos).getTitle());

        // Plain wrench uses toggle VARIANT between two values: 0 to 1, then back to 0.
        wrench(pos, false);
        assertEquals(1, level.m_8055_(pos).m_61143_(StepScreenBlock.VARIANT));
        wrench(pos, false);
        assertEquals(0, level.m_8055_(pos).m_61143_(StepScreenBlock.VARIANT));

        // Sneaking opens the edit screen instead of toggling, which is why VARIANT is still 0
        // after Confirm.
        wrench(pos, true);
        assertInstanceOf(StepScreenEditScreen.class, MC.f_91080_);
        fill(0, "SECTOR 7");
        fill(1, "Heavy Containment");
        press("Bold Italic", 1);
        // Two presses of + bring the font size to the 20 asserted on the reloaded entity.
        press("+", 2);
        press("Confirm", 1);
        assertNull(MC.f_91080_);
        assertNull(player.containerMenu, "the editor's menu is closed on the server too");
        assertEquals(0, level.m_8055_(pos).m_61143_(StepScreenBlock.VARIANT));

        StepScreenBlockEntity shown = view(pos);
        assertEquals("SECTOR 7", shown.getTitle());
        assertEquals("Heavy Containment", shown.getSubtitle());

        // the chunk is saved and loaded again: a new block entity reads the saved tag
        StepScreenBlockEntity be = (StepScreenBlockEntity) level.m_7702_(pos);
        CompoundTag saved = be.m_187482_();
        BlockState state = level.m_8055_(pos);
        // A fresh entity is built with the block's own factory, so nothing carries over from the
        // live one except what the saved tag holds.
        StepScreenBlockEntity loaded = (StepScreenBlockEntity) ((EntityBlock) state.m_60734_()).m_142194_(pos, state);
        loaded.m_142466_(saved);
        assertEquals("SECTOR 7", loaded.getTitle());
        assertEquals("Heavy Containment", loaded.getSubtitle());
        // The "Bold Italic" button is stored as the key "bold_italic".
        assertEquals("bold_italic", loaded.getFontStyle());
        assertEquals(20, loaded.getFontSize());
    }

    @Test
    void editsKeepToSizeLimitsDefaultsAndReach() {
        BlockPos pos = Start.SPAWN.m_7918_(3, 0, -2);
        place(ModBlocks.STEP_SCREEN.get(), pos);
        // be is the live entity the server edits, so it is read once and still shows the effect of
        // each later Confirm.
        StepScreenBlockEntity be = (StepScreenBlockEntity) level.m_7702_(pos);

        wrench(pos, true);
        // A title of only spaces keeps the default "TEXT" while the subtitle is still saved.
        fill(0, "   ");
        fill(1, "Lift");
        // Ten presses of - end at 8 here and twenty presses of + end at 32 below: the size stays
        // inside 8 to 32 however often the buttons are pressed.
        press("-", 10);
        press("Confirm", 1);
        assertEquals("TEXT", be.getTitle());
        assertEquals("Lift", be.getSubtitle());
        assertEquals(8, be.getFontSize());

        wrench(pos, true);
        press("+", 20);
        press("Confirm", 1);
        assertEquals(32, be.getFontSize());

        // a Confirm sent from more than 8 blocks away changes nothing
        wrench(pos, true);
        fill(0, "FAR");
        // The player moves 9.5 blocks along x from the block after the screen has opened, which is
        // beyond the 8-block reach.
        player.m_6034_(pos.m_123341_() + 9.5, pos.m_123342_(), pos.m_123343_() + 0.5);
        press("Confirm", 1);
        // The player goes back to spawn so that later tests start from the same place.
        player.m_6034_(Start.SPAWN.m_123341_() + 0.5, Start.SPAWN.m_123342_(), Start.SPAWN.m_123343_() + 0.5);
        assertEquals("TEXT", be.getTitle());
    }
}
