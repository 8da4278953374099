/*
 * Owns one RankCapability per provider and exposes it only under RANK_CAPABILITY, through a
 * LazyOptional created once. Saving and loading hand the tag straight to that instance's own NBT
 * methods, so the provider adds no tag layout of its own. Once invalidate() has run, the optional
 * hands the capability out no more.
 */
package com.jaltetec.scp_modern.ranks.capability;

import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.common.capabilities.CapabilityToken;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;
import net.minecraftforge.common.util.LazyOptional;

import org.jetbrains.annotations.Nullable;

/**
 * Attaches one RankCapability to a player and saves it through RankCapability's NBT methods.
 */
public class RankCapabilityProvider implements ICapabilitySerializable<CompoundTag> {

    /**
     * Obtained through CapabilityManager.get with an anonymous CapabilityToken subclass. The load
     * test checks that it is registered.
     */
    public static final Capability<IRankCapability> RANK_CAPABILITY =
            CapabilityManager.get(new CapabilityToken<>() {});

    private final IRankCapability rankCapability = new RankCapability();
    /**
     * The supplier always returns the same rankCapability field, so every lookup through this
     * provider shares one instance.
     */
    private final LazyOptional<IRankCapability> optional = LazyOptional.of(() -> rankCapability);

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, @Nullable Direction side) {
        // Capabilities are compared by identity; the side is ignored, so null or any direction
        // gives the same answer.
        return cap == RANK_CAPABILITY ? optional.cast() : LazyOptional.empty();
    }

    /** Called when the player's capabilities are invalidated. */
    public void invalidate() {
        // Holders of the optional, or of casts of it, see it as no longer present after this.
        optional.invalidate();
    }

    @Override
    public CompoundTag serializeNBT() {
        // The tag is whatever RankCapability writes; nothing is wrapped around it.
        return rankCapability.serializeNBT();
    }

    @Override
    public void deserializeNBT(CompoundTag tag) {
        rankCapability.deserializeNBT(tag);
    }
}
