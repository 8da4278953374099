/*
 * Implements a tool item whose use on a block changes that block according to its class, checked
 * in a fixed chain of instanceof tests where the first match returns. Most supported blocks have
 * their integer VARIANT advanced by one, modulo the number of variants, and play a sound. The
 * pipeline and the security camera have their own toggles. The step screen and dynamic sign open a
 * menu bound to the clicked position. A block matching none of the classes gets PASS, so the use
 * is left to other handling.
 */
package com.jaltetec.scp_modern.item;

import com.jaltetec.scp_modern.block.BloodBlock;
import com.jaltetec.scp_modern.block.BloodUpBlock;
import com.jaltetec.scp_modern.block.BookshelfBlock;
import com.jaltetec.scp_modern.block.DuctsBlock;
import com.jaltetec.scp_modern.block.InformationScreenBlock;
import com.jaltetec.scp_modern.block.PipelineBlock;
import com.jaltetec.scp_modern.block.ScpButtonBlock;
import com.jaltetec.scp_modern.block.SecurityCameraBlock;
import com.jaltetec.scp_modern.block.ShelvesBlock;
import com.jaltetec.scp_modern.block.StepScreenBlock;
import com.jaltetec.scp_modern.block.entity.StepScreenBlockEntity;
import com.jaltetec.scp_modern.screen.DynamicSignMenu;
import com.jaltetec.scp_modern.screen.StepScreenEditMenu;
import com.jaltetec.scp_modern.signals.DynamicSignBlock;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.network.NetworkHooks;

/**
 * Holds no state of its own; every effect lives in the clicked block's state or in a menu it
 * opens.
 */
public class WrenchItem extends Item {
    public WrenchItem() {
        super(new Properties().m_41487_(1).m_41503_(0));
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        // The wrench line is appended before calling super, so it comes ahead of any lines the
        // superclass adds.
        tooltip.add(Component.m_237115_("item.scp_modern.wrench.tooltip"));
        super.m_7373_(stack, level, tooltip, flag);
    }

    @Override
    public InteractionResult m_6225_(UseOnContext context) {
        Level level = context.m_43725_();
        BlockPos pos = context.m_8083_();
        BlockState state = level.m_8055_(pos);
        Player player = context.m_43723_();

        // Each branch returns SUCCESS whether or not level.f_46443_ is set, but the block only
        // changes where it is false; ScpButtonBlock hands that change to its own toggleMode, which
        // also receives the player.
        if (state.m_60734_() instanceof ScpButtonBlock) {
            if (!level.f_46443_) {
                ScpButtonBlock.toggleMode(state, level, pos, player);
            }
            return InteractionResult.SUCCESS;
        }

        if (state.m_60734_() instanceof DuctsBlock) {
            if (!level.f_46443_) {
                int currentVariant = state.m_61143_(DuctsBlock.VARIANT);
                // Ducts cycle through four variants, e.g. variant 3 gives (3 + 1) % 4 = 0; the
                // modulus has to equal the count of values DuctsBlock.VARIANT allows.
                int newVariant = (currentVariant + 1) % 4;

                level.m_7731_(pos, state.m_61124_(DuctsBlock.VARIANT, newVariant), 3);
                level.m_5594_(null, pos, SoundEvents.f_12017_, SoundSource.BLOCKS, 1.0f, 1.0f);
            }
            return InteractionResult.SUCCESS;
        }

        if (state.m_60734_() instanceof BookshelfBlock) {
            if (!level.f_46443_) {
                int currentVariant = state.m_61143_(BookshelfBlock.VARIANT);
                // Bookshelves, information screens and shelves each cycle through three variants,
                // so 2 wraps to (2 + 1) % 3 = 0.
                int newVariant = (currentVariant + 1) % 3;

                level.m_7731_(pos, state.m_61124_(BookshelfBlock.VARIANT, newVariant), 3);
                level.m_5594_(null, pos, SoundEvents.f_12017_, SoundSource.BLOCKS, 1.0f, 1.0f);
            }
            return InteractionResult.SUCCESS;
        }

        if (state.m_60734_() instanceof InformationScreenBlock) {
            if (!level.f_46443_) {
                int currentVariant = state.m_61143_(InformationScreenBlock.VARIANT);
                // Same three-step cycle as the bookshelf, but against this block's own VARIANT
                // property.
                int newVariant = (currentVariant + 1) % 3;

                level.m_7731_(pos, state.m_61124_(InformationScreenBlock.VARIANT, newVariant), 3);
                level.m_5594_(null, pos, SoundEvents.f_12017_, SoundSource.BLOCKS, 1.0f, 1.0f);
            }
            return InteractionResult.SUCCESS;
        }

        if (state.m_60734_() instanceof ShelvesBlock) {
            if (!level.f_46443_) {
                int currentVariant = state.m_61143_(ShelvesBlock.VARIANT);
                int newVariant = (currentVariant + 1) % 3;

                level.m_7731_(pos, state.m_61124_(ShelvesBlock.VARIANT, newVariant), 3);
                level.m_5594_(null, pos, SoundEvents.f_12017_, SoundSource.BLOCKS, 1.0f, 1.0f);
            }
            return InteractionResult.SUCCESS;
        }

        if (state.m_60734_() instanceof StepScreenBlock) {
            // When player.m_6144_() is true the step screen opens its edit menu instead of
            // cycling; with a null player the cycle path is taken.
            if (player != null && player.m_6144_()) {
                if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
                    BlockEntity be = level.m_7702_(pos);
                    // SUCCESS is returned even when no StepScreenBlockEntity is found, so this use
                    // never falls through to cycling the variant.
                    if (be instanceof StepScreenBlockEntity) {
                        // The last argument writes pos into the extra data sent with the screen
                        // request, while the server-side StepScreenEditMenu takes pos from the
                        // captured local.
                        NetworkHooks.openScreen(serverPlayer, new MenuProvider() {
                            @Override
                            public Component m_5446_() {
                                return Component.m_237113_("Step Screen Edit");
                            }

                            @Override
                            public AbstractContainerMenu m_7208_(int id, Inventory inv, Player p) {
                                return new StepScreenEditMenu(id, inv, pos);
                            }
                        }, buf -> buf.m_130064_(pos));
                    }
                }
                return InteractionResult.SUCCESS;
            }

            if (!level.f_46443_) {
                int currentVariant = state.m_61143_(StepScreenBlock.VARIANT);
                // Two variants, so each use flips between them: (1 + 1) % 2 = 0.
                int newVariant = (currentVariant + 1) % 2;

                level.m_7731_(pos, state.m_61124_(StepScreenBlock.VARIANT, newVariant), 3);
                level.m_5594_(null, pos, SoundEvents.f_12017_, SoundSource.BLOCKS, 1.0f, 1.0f);
            }
            return InteractionResult.SUCCESS;
        }

        if (state.m_60734_() instanceof PipelineBlock) {
            if (!level.f_46443_) {
                // The sneaking path flips VERTICAL and resets WING_STATE to 0 in one state write,
                // so a flipped pipeline always starts from wing state 0.
                if (player != null && player.m_6144_()) {
                    // Toggle vertical mode
                    boolean isVertical = state.m_61143_(PipelineBlock.VERTICAL);
                    level.m_7731_(pos, state
                            .m_61124_(PipelineBlock.VERTICAL, !isVertical)
                            .m_61124_(PipelineBlock.WING_STATE, 0), 3);
                } else {
                    // Cycle WING_STATE: 0 -> 1 -> 2 -> 3 -> 0
                    int current = state.m_61143_(PipelineBlock.WING_STATE);
                    int next = (current + 1) % 4;
                    level.m_7731_(pos, state.m_61124_(PipelineBlock.WING_STATE, next), 3);
                }
                // One sound plays for both the sneaking and the plain path.
                level.m_5594_(null, pos, SoundEvents.f_12017_, SoundSource.BLOCKS, 1.0f, 1.0f);
            }
            return InteractionResult.SUCCESS;
        }

        if (state.m_60734_() instanceof BloodBlock) {
            if (!level.f_46443_) {
                int currentVariant = state.m_61143_(BloodBlock.VARIANT);
                // Cycle between variants 0 and 1
                int newVariant = (currentVariant + 1) % 2;

                level.m_7731_(pos, state.m_61124_(BloodBlock.VARIANT, newVariant), 3);
                level.m_5594_(null, pos, SoundEvents.f_12017_, SoundSource.BLOCKS, 1.0f, 1.0f);
            }
            return InteractionResult.SUCCESS;
        }

        if (state.m_60734_() instanceof BloodUpBlock) {
            if (!level.f_46443_) {
                int currentVariant = state.m_61143_(BloodUpBlock.VARIANT);
                // Cycle between variants 0 and 1
                int newVariant = (currentVariant + 1) % 2;

                level.m_7731_(pos, state.m_61124_(BloodUpBlock.VARIANT, newVariant), 3);
                level.m_5594_(null, pos, SoundEvents.f_12017_, SoundSource.BLOCKS, 1.0f, 1.0f);
            }
            return InteractionResult.SUCCESS;
        }

        if (state.m_60734_() instanceof DynamicSignBlock) {
            // Unlike the step screen, the sign menu opens without sneaking; when the player is not
            // a ServerPlayer, or is null, the method just returns SUCCESS.
            if (!level.f_46443_ && player instanceof ServerPlayer serverPlayer) {
                NetworkHooks.openScreen(serverPlayer, new MenuProvider() {
                    @Override
                    public Component m_5446_() {
                        return Component.m_237113_("Signs");
                    }

                    @Override
                    public AbstractContainerMenu m_7208_(int id, Inventory inventory, Player p) {
                        return new DynamicSignMenu(id, inventory, pos);
                    }
                }, buf -> buf.m_130064_(pos));
            }
            return InteractionResult.SUCCESS;
        }

        if (state.m_60734_() instanceof SecurityCameraBlock) {
            if (!level.f_46443_) {
                // POWERED is inverted, and the pitch reflects the new state: 1.4 when it became
                // true, 0.8 when it became false.
                boolean nowPowered = !state.m_61143_(SecurityCameraBlock.POWERED);
                level.m_7731_(pos, state.m_61124_(SecurityCameraBlock.POWERED, nowPowered), 3);
                level.m_5594_(null, pos, (SoundEvent) SoundEvents.f_12216_.m_203334_(), SoundSource.BLOCKS, 1.0f, nowPowered ? 1.4f : 0.8f);
            }
            return InteractionResult.SUCCESS;
        }

        // Reached only when the block matched none of the classes above.
        return InteractionResult.PASS;
    }
}
