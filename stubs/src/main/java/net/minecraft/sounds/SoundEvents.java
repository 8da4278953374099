// Stand-in for Minecraft 1.20.1's SoundEvents (net.minecraft.sounds): the vanilla sounds the mod uses; see README, stubs/.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;

/**
 * Registered under their vanilla ids when this class loads. The ids behind these SRG names were not
 * available here; each is the vanilla sound that the mod's use suggests (only the id differs if one is off).
 */
public class SoundEvents {
    public static final SoundEvent f_11752_ = reg("entity.slime.squish_small");
    public static final SoundEvent f_11871_ = reg("block.comparator.click");
    public static final SoundEvent f_12017_ = reg("entity.item_frame.rotate_item");
    public static final Holder<SoundEvent> f_12216_ = Holder.m_205709_(reg("block.note_block.pling"));
    public static final SoundEvent f_12275_ = reg("entity.player.levelup");
    public static final SoundEvent f_12389_ = reg("block.slime_block.break");
    public static final SoundEvent f_12390_ = reg("block.slime_block.fall");
    public static final SoundEvent f_12391_ = reg("block.slime_block.hit");
    public static final SoundEvent f_12392_ = reg("block.slime_block.place");
    public static final SoundEvent f_12393_ = reg("block.slime_block.step");
    public static final SoundEvent f_12447_ = reg("block.stone.place");
    public static final SoundEvent f_12496_ = reg("ui.toast.challenge_complete");
    public static final SoundEvent f_12503_ = reg("entity.villager.ambient");

    private static SoundEvent reg(String path) {
        return BuiltInRegistries.vanilla(Registries.SOUND_EVENT, path, SoundEvent.m_262824_(new ResourceLocation("minecraft", path)));
    }
}
