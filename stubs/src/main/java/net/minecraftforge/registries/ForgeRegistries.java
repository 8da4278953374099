// Stand-in for Forge 1.20.1's ForgeRegistries (net.minecraftforge.registries): IForgeRegistry views on the stores; see README, stubs/.
package net.minecraftforge.registries;
import net.minecraft.core.MappedRegistry;

import net.minecraft.core.registries.Registries;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Only six registries are offered here, while Forge's class has many more, such as fluids and
 * potions.
 */
public class ForgeRegistries {
    public static final IForgeRegistry<SoundEvent> SOUND_EVENTS = MappedRegistry.of(Registries.SOUND_EVENT);
    public static final IForgeRegistry<Block> BLOCKS = MappedRegistry.of(Registries.BLOCK);
    public static final IForgeRegistry<Item> ITEMS = MappedRegistry.of(Registries.ITEM);
    public static final IForgeRegistry<BlockEntityType<?>> BLOCK_ENTITY_TYPES = MappedRegistry.of(Registries.BLOCK_ENTITY_TYPE);
    public static final IForgeRegistry<EntityType<?>> ENTITY_TYPES = MappedRegistry.of(Registries.ENTITY_TYPE);
    public static final IForgeRegistry<MenuType<?>> MENU_TYPES = MappedRegistry.of(Registries.MENU);
}
