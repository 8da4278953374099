/*
 * Holds the title, subtitle, font style and font size shown by a screen block, saving them to NBT
 * and sending them to clients through the update tag and data packet.
 */
package com.jaltetec.scp_modern.block.entity;

import com.jaltetec.scp_modern.init.ModBlockEntities;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class StepScreenBlockEntity extends BlockEntity {
    
    private String title = "TEXT";
    private String subtitle = "AUXILIARY TEXT";
    
    private String fontStyle = "normal";
    private int fontSize = 16;

    public StepScreenBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.STEP_SCREEN.get(), pos, state);
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getFontStyle() {
        return fontStyle;
    }

    public int getFontSize() {
        return fontSize;
    }

    /**
     * The setters only assign the field; they call neither m_6596_ nor syncToClients, so code that
     * edits the screen must call these itself for the change to be saved and shown.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setFontStyle(String fontStyle) {
        this.fontStyle = fontStyle;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    /**
     * Only acts when f_58857_ is set and f_46443_ is false; otherwise it does nothing.
     */
    public void syncToClients() {
        if (f_58857_ != null && !f_58857_.f_46443_) {
            f_58857_.m_7260_(f_58858_, m_58900_(), m_58900_(), 3);
        }
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        tag.m_128359_("Title", title);
        tag.m_128359_("Subtitle", subtitle);
        tag.m_128359_("FontStyle", fontStyle);
        tag.m_128405_("FontSize", fontSize);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        this.title = tag.m_128461_("Title");
        this.subtitle = tag.m_128461_("Subtitle");
        this.fontStyle = tag.m_128461_("FontStyle");
        // A missing FontSize key gives 16 here, while missing string keys come back empty and are
        // replaced below.
        this.fontSize = tag.m_128441_("FontSize") ? tag.m_128451_("FontSize") : 16;
        
        // Defaults for empty strings and non-positive sizes
        if (title.isEmpty()) title = "TEXT";
        if (subtitle.isEmpty()) subtitle = "AUXILIARY TEXT";
        if (fontStyle.isEmpty()) fontStyle = "normal";
        // These defaults also replace values that were saved on purpose; for example, an empty
        // subtitle reloads as "AUXILIARY TEXT" and a size of -2 reloads as 16.
        if (fontSize <= 0) fontSize = 16;
    }

    @Override
    public CompoundTag m_5995_() {
        CompoundTag tag = super.m_5995_();
        m_183515_(tag);
        return tag;
    }

    @Override
    public void handleUpdateTag(CompoundTag tag) {
        // Clients apply the update tag through m_142466_, so the same defaults apply there too.
        this.m_142466_(tag);
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> m_58483_() {
        return ClientboundBlockEntityDataPacket.m_195640_(this);
    }
}
