// Stand-in for Minecraft 1.20.1's CreativeModeTab (net.minecraft.world.item); see README, stubs/.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/** A creative inventory tab: title, icon and the entries its generator lists. */
public class CreativeModeTab {
    private final Component displayName;
    private final DisplayItemsGenerator displayItemsGenerator;

    private CreativeModeTab(Builder builder) {
        this.displayName = builder.displayName;
        this.displayItemsGenerator = builder.displayItemsGenerator;
    }

    /** Forge's builder() */
    public static Builder builder() {
        return new Builder();
    }

    // host side

    public Component getDisplayName() { return displayName; }

    /** Runs the tab's generator and returns its entries in order; an item listed twice throws, as in the game. */
    public List<ItemStack> buildContents() {
        List<ItemStack> entries = new ArrayList<>();
        displayItemsGenerator.accept(new ItemDisplayParameters(true), stack -> {
            for (ItemStack e : entries) {
                if (ItemStack.isSameItemSameTags(e, stack)) throw new IllegalStateException("Duplicate tab entry " + stack);
            }
            entries.add(stack);
        });
        return entries;
    }

    public static class Builder {
        private Component displayName = Component.m_237119_();
        private Supplier<ItemStack> iconGenerator = () -> ItemStack.f_41583_;
        private DisplayItemsGenerator displayItemsGenerator = (parameters, output) -> { };

        /** icon */
        public Builder m_257737_(Supplier<ItemStack> icon) {
            this.iconGenerator = icon;
            return this;
        }

        /** title */
        public Builder m_257941_(Component title) {
            this.displayName = title;
            return this;
        }

        /** displayItems */
        public Builder m_257501_(DisplayItemsGenerator generator) {
            this.displayItemsGenerator = generator;
            return this;
        }

        /** build */
        public CreativeModeTab m_257652_() {
            return new CreativeModeTab(this);
        }
    }

    /** Where a generator puts the tab's entries. */
    public interface Output {
        // host side
        void accept(ItemStack stack);

        /** accept: one stack of the item. */
        default void m_246326_(ItemLike item) {
            accept(new ItemStack(item));
        }
    }

    // host side: what the game hands to a generator
    public record ItemDisplayParameters(boolean hasPermissions) {
    }

    public interface DisplayItemsGenerator {
        // host side
        void accept(ItemDisplayParameters parameters, Output output);
    }
}
