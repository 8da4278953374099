/*
 * Registers the /rank command tree with its set, get, addxp, list and reset subcommands, which let
 * a permitted command source read and change a player's rank data. Each executor first resolves
 * the target from the "player" argument. Most then go through RankManager for rank, XP and
 * capability access and through RankRegistry for lookup, listing and XP thresholds; reset reads
 * the capability directly instead. Executors return 1 when they report success and 0 when they
 * report an error. They send chat feedback to the source and, for set and promotions, also to the
 * target.
 */
package com.jaltetec.scp_modern.ranks.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.jaltetec.scp_modern.ranks.capability.IRankCapability;
import com.jaltetec.scp_modern.ranks.capability.RankCapabilityProvider;
import com.jaltetec.scp_modern.ranks.data.RankManager;
import com.jaltetec.scp_modern.ranks.model.Rank;
import com.jaltetec.scp_modern.ranks.model.RankRegistry;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * No bus is named, so the subscriber uses the annotation's default bus, the one that posts
 * RegisterCommandsEvent, rather than the MOD bus used for capability registration.
 */
@Mod.EventBusSubscriber
public class RankCommands {

        @SubscribeEvent
        public static void onRegisterCommands(RegisterCommandsEvent event) {
                // Runs on each RegisterCommandsEvent, handing that event's dispatcher to register.
                register(event.getDispatcher());
        }

        /**
         * Everything hangs off one literal root, and Brigadier matches the word after "rank"
         * against the five literal children chained below.
         */
        public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
                // The requires predicate sits on the root, so a source failing m_6761_(2) reaches
                // none of the subcommands, and the branches carry no checks of their own.
                dispatcher.register(Commands.m_82127_("rank")
                                .requires(src -> src.m_6761_(2))

                                // ── /rank set <player> <rank_id> ──────────────────────────────────────
                                .then(Commands.m_82127_("set")
                                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                                                .then(Commands.m_82129_("rank_id", StringArgumentType
                                                                                .word())

                                                                                .suggests((ctx, builder) -> {
                                                                                        // Suggestions come from the live registry, so ranks
                                                                                        // added there appear in tab completion without
                                                                                        // changes here. Suggestions do not restrict input,
                                                                                        // which is why the executor looks the id up again.
                                                                                        RankRegistry.getAllRanks()
                                                                                                        .forEach(r -> builder
                                                                                                                        .suggest(r.getId()));
                                                                                        // buildFuture completes at once because every id is
                                                                                        // collected synchronously above.
                                                                                        return builder.buildFuture();
                                                                                })

                                                                                .executes(ctx -> {
                                                                                        // Resolves the player parsed by the EntityArgument
                                                                                        // node of this branch.
                                                                                        ServerPlayer target = EntityArgument
                                                                                                        .m_91474_(ctx, "player");
                                                                                        // word() accepts only a single unquoted token, so a
                                                                                        // rank id containing spaces cannot be entered here.
                                                                                        String rankId = StringArgumentType
                                                                                                        .getString(ctx,
                                                                                                                        "rank_id");
                                                                                        Rank rank = RankRegistry
                                                                                                        .getById(rankId);

                                                                                        // Unknown ids, such as typos the suggestions did not
                                                                                        // prevent, end with an error message and result 0,
                                                                                        // and leave the player untouched.
                                                                                        if (rank == null) {
                                                                                                ctx.getSource()
                                                                                                                .m_81352_(Component
                                                                                                                                .m_237113_("§cUnknown rank: "
                                                                                                                                                + rankId
                                                                                                                                                + ". Use /rank list to see available ranks."));
                                                                                                return 0;
                                                                                        }

                                                                                        // The rank change itself and any side effects happen
                                                                                        // in RankManager. This branch only turns the
                                                                                        // returned boolean into messages and a result.
                                                                                        boolean success = RankManager
                                                                                                        .setPlayerRank(target,
                                                                                                                        rank);
                                                                                        if (success) {
                                                                                                // The source's confirmation passes true as the
                                                                                                // second argument, like the other changing
                                                                                                // subcommands, while get and list pass false.
                                                                                                ctx.getSource()
                                                                                                                .m_288197_(() -> Component
                                                                                                                                .m_237113_("§aSet "
                                                                                                                                                + target.m_7755_().getString()
                                                                                                                                                + "'s rank to §e"
                                                                                                                                                + rank.getDisplayName()),
                                                                                                                true);
                                                                                                // The target gets a separate notice even when they
                                                                                                // ran the command on themselves, so a self-set shows
                                                                                                // two messages.
                                                                                                target.m_213846_(Component
                                                                                                                .m_237113_("§6[SCP] §aYour rank has been set to: §e"
                                                                                                                                + rank.getDisplayName()));
                                                                                        } else {
                                                                                                ctx.getSource()
                                                                                                                .m_81352_(Component
                                                                                                                                .m_237113_("§cFailed to set rank."));
                                                                                        }
                                                                                        // Brigadier hands this int back as the command's
                                                                                        // result, 1 for a completed change and 0 for a
                                                                                        // refusal.
                                                                                        return success ? 1 : 0;
                                                                                }))))

                                // ── /rank get <player> ────────────────────────────────────────────────
                                .then(Commands.m_82127_("get")
                                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                                                .executes(ctx -> {
                                                                        ServerPlayer target = EntityArgument
                                                                                        .m_91474_(ctx, "player");
                                                                        // getCapability may return null, so the branch below
                                                                        // reports an error instead of dereferencing it.
                                                                        IRankCapability cap = RankManager
                                                                                        .getCapability(target);
                                                                        if (cap == null) {
                                                                                ctx.getSource().m_81352_(
                                                                                                Component.m_237113_(
                                                                                                                "§cCould not read rank data."));
                                                                                return 0;
                                                                        }

                                                                        // Read once into locals so the message lambda below
                                                                        // captures fixed values.
                                                                        Rank rank = cap.getRank();
                                                                        int xp = cap.getRankXp();
                                                                        // The registry's fraction is scaled by 100 for
                                                                        // display: 0.375 becomes 37.5 and is later printed
                                                                        // with one decimal as "37.5".
                                                                        float progress = RankRegistry
                                                                                        .getProgressToNextRank(rank,
                                                                                                        xp) * 100f;
                                                                        // A negative value from here is treated as the top
                                                                        // of the rank ladder.
                                                                        int xpToNext = RankRegistry
                                                                                        .getXpForNextRank(rank, xp);

                                                                        // For example, 150 XP with progress 37.5 and 250 to
                                                                        // go gives "150 XP (37.5% — 250 XP to next rank)".
                                                                        // At max rank only "MAX RANK" is shown, without the
                                                                        // XP total.
                                                                        String xpInfo = xpToNext < 0
                                                                                        ? "MAX RANK"
                                                                                        : xp + " XP ("
                                                                                                        + String.format("%.1f",
                                                                                                                        progress)
                                                                                                        + "% — "
                                                                                                        + xpToNext
                                                                                                        + " XP to next rank)";

                                                                        // Rank and XP details go only to the source; the
                                                                        // target player is not messaged by get.
                                                                        ctx.getSource().m_288197_(() -> Component
                                                                                        .m_237113_("§6[SCP] §f" + target
                                                                                                        .m_7755_()
                                                                                                        .getString()
                                                                                                        + " §7| Rank: §e"
                                                                                                        + rank.getDisplayName()
                                                                                                        + " §7| XP: §b"
                                                                                                        + xpInfo),
                                                                                        false);
                                                                        // Reaching this point means the capability was
                                                                        // present, so the lookup counts as a success.
                                                                        return 1;
                                                                })))

                                // ── /rank addxp <player> <amount> ────────────────────────────────────
                                .then(Commands.m_82127_("addxp")
                                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                                                .then(Commands.m_82129_("amount",
                                                                                IntegerArgumentType.integer(1, 100000))
                                                                                .executes(ctx -> {
                                                                                        ServerPlayer target = EntityArgument
                                                                                                        .m_91474_(ctx, "player");
                                                                                        // The integer node above bounds amount to 1 through
                                                                                        // 100000, so zero, negative or larger values are
                                                                                        // rejected while parsing and never reach addRankXp.
                                                                                        int amount = IntegerArgumentType
                                                                                                        .getInteger(ctx,
                                                                                                                        "amount");
                                                                                        // addRankXp reports whether the added XP moved the
                                                                                        // player up a rank. The capability is fetched only
                                                                                        // afterwards, so cap.getRank() below already yields
                                                                                        // the new rank.
                                                                                        boolean rankedUp = RankManager
                                                                                                        .addRankXp(target,
                                                                                                                        amount);
                                                                                        IRankCapability cap = RankManager
                                                                                                        .getCapability(target);

                                                                                        // The XP confirmation is sent every time, whether or
                                                                                        // not a promotion happened.
                                                                                        ctx.getSource().m_288197_(() -> Component
                                                                                                        .m_237113_("§aAdded §e"
                                                                                                                        + amount
                                                                                                                        + " §arank XP to §f"
                                                                                                                        + target.m_7755_().getString()),
                                                                                                        true);
                                                                                        // Promotion messages also need a capability. If
                                                                                        // getCapability returns null after a rank-up, only
                                                                                        // the XP confirmation appears.
                                                                                        if (rankedUp && cap != null) {
                                                                                                ctx.getSource()
                                                                                                                .m_288197_(() -> Component
                                                                                                                                .m_237113_("§6"
                                                                                                                                                + target.m_7755_().getString()
                                                                                                                                                + " §aranked up to §e"
                                                                                                                                                + cap.getRank()
                                                                                                                                                                .getDisplayName()
                                                                                                                                                + "§a!"),
                                                                                                                true);
                                                                                                // The target hears about a promotion but is not told
                                                                                                // about a plain XP grant.
                                                                                                target.m_213846_(Component
                                                                                                                .m_237113_("§6[SCP] §aYou have been promoted to: §e"
                                                                                                                                + cap.getRank()
                                                                                                                                                .getDisplayName()
                                                                                                                                + "§a!"));
                                                                                        }
                                                                                        // Always 1, since parsing has already ensured a
                                                                                        // valid player and amount.
                                                                                        return 1;
                                                                                }))))

                                // ── /rank list ────────────────────────────────────────────────────────
                                .then(Commands.m_82127_("list")
                                                .executes(ctx -> {
                                                        // Builds one multi-line string so the whole list
                                                        // goes out as a single message.
                                                        StringBuilder sb = new StringBuilder(
                                                                        "§6[SCP] §fAvailable ranks:\n");
                                                        // Entries appear in the iteration order of
                                                        // getAllRanks.
                                                        for (Rank r : RankRegistry.getAllRanks()) {
                                                                sb.append("  §e").append(r.getId())
                                                                                .append(" §7(Level ")
                                                                                .append(r.getLevel()).append(") — ")
                                                                                .append(r.getDisplayName());
                                                                // Spawn ranks show their spawn weight and other
                                                                // ranks show the XP they require. The (int) cast
                                                                // drops any fraction, so a weight of 12.5 would
                                                                // print as 12%.
                                                                if (r.isSpawnRank()) {
                                                                        sb.append(" §8[spawn: ")
                                                                                        .append((int) r.getSpawnWeight())
                                                                                        .append("%]");
                                                                } else {
                                                                        sb.append(" §8[requires ")
                                                                                        .append(r.getXpRequired())
                                                                                        .append(" XP]");
                                                                }
                                                                // Every entry, the last one included, ends with a
                                                                // newline.
                                                                sb.append("\n");
                                                        }
                                                        // Copied into a local so the message lambda captures
                                                        // a finished string.
                                                        String msg = sb.toString();
                                                        // Listing changes nothing, so it is sent with false
                                                        // like get.
                                                        ctx.getSource().m_288197_(() -> Component.m_237113_(msg),
                                                                        false);
                                                        return 1;
                                                }))

                                // ── /rank reset <player> ──────────────────────────────────────────────
                                .then(Commands.m_82127_("reset")
                                                .then(Commands.m_82129_("player", EntityArgument.m_91466_())
                                                                .executes(ctx -> {
                                                                        ServerPlayer target = EntityArgument
                                                                                        .m_91474_(ctx, "player");
                                                                        // Reads the capability directly rather than through
                                                                        // RankManager.getCapability. The three steps inside
                                                                        // run only when ifPresent finds one.
                                                                        target.getCapability(RankCapabilityProvider.RANK_CAPABILITY)
                                                                                        .ifPresent(cap -> {
                                                                                                // The flag and XP are cleared before assignSpawnRank
                                                                                                // is called, so it receives a record marked
                                                                                                // uninitialized with zero XP. The keycard id and
                                                                                                // mission data are not touched here.
                                                                                                cap.setInitialized(
                                                                                                                false);
                                                                                                cap.setRankXp(0);
                                                                                                // Which rank the player ends up with after a reset
                                                                                                // is decided inside RankManager.assignSpawnRank, not
                                                                                                // in this command.
                                                                                                RankManager.assignSpawnRank(
                                                                                                                target, cap);
                                                                                        });
                                                                        // This message is sent, and 1 returned, whether or
                                                                        // not ifPresent found a capability.
                                                                        ctx.getSource().m_288197_(() -> Component
                                                                                        .m_237113_("§aReset " + target
                                                                                                        .m_7755_()
                                                                                                        .getString()
                                                                                                        + "'s rank."),
                                                                                        true);
                                                                        return 1;
                                                                }))));
        }
}
