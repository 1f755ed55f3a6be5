/*
 * Defines the operator-only /gene command tree with mutate, show, set, reset and config
 * subcommands. Each gene subcommand fetches GeneManager from the executing level's saved data,
 * creating it if absent, and adds the mod namespace to bare ids. Each returns 1 on success or 0 on
 * failure, so command chaining can see the outcome. Changing commands broadcast their success to
 * other operators, while show and config reply only to the sender. config touches no genes: it
 * packs the current Config into a payload and sends it to the executing player.
 */
package com.syletro.genemutation.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.syletro.GeneMutation;
import com.syletro.genemutation.config.Config;
import com.syletro.genemutation.gene.Gene;
import com.syletro.genemutation.gene.GeneManager;
import com.syletro.genemutation.network.GeneConfigPayloads;

import java.util.Map;
import java.util.function.Predicate;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionCheck;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.world.level.storage.SavedDataStorage;

/**
 * gene 命令实现。
 *
 * <p>提供基因变异，以及变异度的查看、设置、重置和打开配置界面功能。
 * 命令名称为 /gene，要求游戏管理员权限。
 */
public class GeneCommand {

    /**
     * Prefix for bare gene ids: the mod id followed by a colon.
     */
    private static final String GENE_NAMESPACE = GeneMutation.MOD_ID + ":";

    /** Gamemaster permission: what /gene asks for, and what saving the config screen asks for. */
    public static final Predicate<CommandSourceStack> PERMISSION =
            Commands.hasPermission(new PermissionCheck.Require(Permissions.COMMANDS_GAMEMASTER));

    /**
     * 注册 /gene 命令。
     *
     * @param dispatcher 命令调度器
     */
    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // requires(PERMISSION) on the root hides and blocks every subcommand for sources without
        // gamemaster permission.
        dispatcher.register(Commands.literal("gene")
                .requires(PERMISSION)
                // /gene mutate
                .then(Commands.literal("mutate")
                        .executes(context -> mutateRandom(context.getSource()))
                        .then(Commands.argument("id", StringArgumentType.string())
                                .executes(context -> {
                                    String id = StringArgumentType.getString(context, "id");
                                    return mutateSpecific(context.getSource(), id);
                                })))
                // /gene show
                .then(Commands.literal("show")
                        .executes(context -> showAll(context.getSource()))
                        .then(Commands.argument("id", StringArgumentType.string())
                                .executes(context -> {
                                    String id = StringArgumentType.getString(context, "id");
                                    return showSpecific(context.getSource(), id);
                                })))
                // /gene set <id> <degree>
                .then(Commands.literal("set")
                        .then(Commands.argument("id", StringArgumentType.string())
                                .then(Commands.argument("degree", DoubleArgumentType.doubleArg(0.0))
                                        .executes(context -> {
                                            String id = StringArgumentType.getString(context, "id");
                                            double degree = DoubleArgumentType.getDouble(context, "degree");
                                            return setDegree(context.getSource(), id, degree);
                                        }))))
                // /gene reset
                .then(Commands.literal("reset")
                        .executes(context -> resetAll(context.getSource())))
                // /gene config
                .then(Commands.literal("config")
                        .executes(context -> openConfig(context.getSource()))));
    }

    /**
     * 解析玩家输入的 Gene ID，自动补全命名空间。
     *
     * @param input 玩家输入（可能含命名空间或不含）
     * @return 完整的 Gene ID
     */
    private static String resolveGeneId(String input) {
        // Any colon counts as a namespace: speed becomes the mod namespace plus speed, while
        // other:speed is kept as typed.
        if (input.contains(":")) {
            return input;
        }
        return GENE_NAMESPACE + input;
    }

    // ==================== 子命令实现 ====================

    /**
     * {@code /gene mutate} — 随机变异一个基因。
     */
    private static int mutateRandom(CommandSourceStack source) {
        ServerLevel level = source.getLevel();
        SavedDataStorage storage = level.getDataStorage();
        GeneManager manager = storage.computeIfAbsent(GeneManager.TYPE);

        // false means no gene could be mutated, which is reported with the all-max message and
        // result 0.
        if (manager.tryMutateRandom()) {
            source.sendSuccess(() -> Component.translatable("command.gene.mutate.random.success"), true);
            return 1;
        } else {
            source.sendFailure(Component.translatable("command.gene.mutate.all_max"));
            return 0;
        }
    }

    /**
     * {@code /gene mutate <id>} — 变异指定基因。
     */
    private static int mutateSpecific(CommandSourceStack source, String input) {
        String geneId = resolveGeneId(input);
        ServerLevel level = source.getLevel();
        SavedDataStorage storage = level.getDataStorage();
        GeneManager manager = storage.computeIfAbsent(GeneManager.TYPE);

        Gene gene = manager.getGene(geneId);
        if (gene == null) {
            source.sendFailure(Component.translatable("command.gene.error.not_found", input));
            return 0;
        }

        // A gene already at or above its maximum gets a failure message and result 0 before
        // tryMutateSpecific is called.
        double current = manager.getGeneDegree(geneId);
        if (current >= gene.getMaxMutationalDegree()) {
            source.sendFailure(Component.translatable("command.gene.mutate.already_max", gene.getDisplayName()));
            return 0;
        }

        manager.tryMutateSpecific(geneId);
        // The reported degree is read back after mutating, since tryMutateSpecific's return value
        // is not used.
        double newDegree = manager.getGeneDegree(geneId);
        source.sendSuccess(() -> Component.translatable("command.gene.mutate.specific.success",
                gene.getDisplayName(), newDegree, gene.getMaxMutationalDegree()), true);
        return 1;
    }

    /**
     * {@code /gene show} — 列出所有变异度 > 0 的基因。
     */
    private static int showAll(CommandSourceStack source) {
        ServerLevel level = source.getLevel();
        SavedDataStorage storage = level.getDataStorage();
        GeneManager manager = storage.computeIfAbsent(GeneManager.TYPE);

        // Entries with degree 0 or below, or with an id the manager cannot resolve to a gene, are
        // skipped; each remaining entry goes out as its own chat line.
        Map<String, Double> degrees = manager.getAllDegrees();
        boolean found = false;

        for (Map.Entry<String, Double> entry : degrees.entrySet()) {
            if (entry.getValue() <= 0.0) continue;

            Gene gene = manager.getGene(entry.getKey());
            if (gene == null) continue;

            found = true;
            source.sendSuccess(
                    () -> Component.translatable("command.gene.show.entry",
                            gene.getDisplayName(), entry.getValue(), gene.getMaxMutationalDegree()),
                    false);
        }

        // The empty message is sent as a success, but the result is still 0 when nothing was
        // listed.
        if (!found) {
            source.sendSuccess(() -> Component.translatable("command.gene.show.empty"), false);
        }

        return found ? 1 : 0;
    }

    /**
     * {@code /gene show <id>} — 显示指定基因变异度信息。
     */
    private static int showSpecific(CommandSourceStack source, String input) {
        String geneId = resolveGeneId(input);
        ServerLevel level = source.getLevel();
        SavedDataStorage storage = level.getDataStorage();
        GeneManager manager = storage.computeIfAbsent(GeneManager.TYPE);

        Gene gene = manager.getGene(geneId);
        if (gene == null) {
            source.sendFailure(Component.translatable("command.gene.error.not_found", input));
            return 0;
        }

        // Shown even when the degree is 0, unlike the list form.
        double degree = manager.getGeneDegree(geneId);
        source.sendSuccess(() -> Component.translatable("command.gene.show.entry",
                gene.getDisplayName(), degree, gene.getMaxMutationalDegree()), false);
        return 1;
    }

    /**
     * {@code /gene set <id> <degree>} — 设置指定基因的变异度。
     */
    private static int setDegree(CommandSourceStack source, String input, double degree) {
        String geneId = resolveGeneId(input);
        ServerLevel level = source.getLevel();
        SavedDataStorage storage = level.getDataStorage();
        GeneManager manager = storage.computeIfAbsent(GeneManager.TYPE);

        Gene gene = manager.getGene(geneId);
        if (gene == null) {
            source.sendFailure(Component.translatable("command.gene.error.not_found", input));
            return 0;
        }

        // The message shows the degree read back from the manager rather than the typed argument.
        manager.setGeneDegree(geneId, degree);
        double actual = manager.getGeneDegree(geneId);
        source.sendSuccess(() -> Component.translatable("command.gene.set.success",
                gene.getDisplayName(), actual, gene.getMaxMutationalDegree()), true);
        return 1;
    }

    /**
     * {@code /gene reset} — 重置所有基因变异度。
     */
    private static int resetAll(CommandSourceStack source) {
        ServerLevel level = source.getLevel();
        SavedDataStorage storage = level.getDataStorage();
        GeneManager manager = storage.computeIfAbsent(GeneManager.TYPE);

        // No ids are checked, and this command always reports success with result 1.
        manager.resetAll();
        source.sendSuccess(() -> Component.translatable("command.gene.reset.success"), true);
        return 1;
    }

    /**
     * {@code /gene config} — 打开服务器配置界面。
     */
    private static int openConfig(CommandSourceStack source) {
        // getPlayer is null for console or command-block sources, which get the player-only
        // failure.
        ServerPlayer player = source.getPlayer();
        if (player == null) {
            source.sendFailure(Component.translatable("command.gene.error.player_only"));
            return 0;
        }

        Config config = Config.getInstance();
        // A snapshot of the current config is sent to this player only; nothing changes on the
        // server here.
        GeneConfigPayloads.ConfigData data = GeneConfigPayloads.ConfigData.fromConfig(config);
        ServerPlayNetworking.send(player, new GeneConfigPayloads.OpenConfigS2CPayload(data));
        source.sendSuccess(() -> Component.translatable("command.gene.config.opened"), false);
        return 1;
    }
}
