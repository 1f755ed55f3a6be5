/*
 * Runs once per server level tick and lets a player who is looking through a spyglass study a
 * dropped gene item. For each scoping player it ray-casts up to MAX_DISTANCE blocks for a gene
 * item entity. It counts ticks spent on the same entity in a map keyed by player UUID. When the
 * count reaches STUDY_TICKS, the dropped stack is replaced by a studied-gene stack of the same
 * count. That stack's lore lists every gene with a positive degree in the level's GeneManager. The
 * map is static, so it is shared by every level that calls onLevelTick.
 */
package com.syletro.genemutation.item;

import com.syletro.genemutation.gene.Gene;
import com.syletro.genemutation.gene.GeneManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.SavedDataStorage;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Server-side handler for Spyglass gene studying.
 *
 * When a player is scoping with a Spyglass and points at a gene item, the
 * gene converts to a studied_gene after STUDY_TICKS ticks, displaying its
 * full mutation info from SavedData.
 */
public class SpyglassStudyHandler {

    /**
     * Length of the look ray, and how far the player's bounding box is inflated for the entity
     * search, in blocks.
     */
    private static final double MAX_DISTANCE = 10.0;
    private static final int STUDY_TICKS = 100;      // 5 seconds
    /**
     * Entries are added when a player starts on a new target. They are removed when the player
     * stops scoping or finishes a study.
     */
    private static final Map<UUID, StudyData> studying = new HashMap<>();

    public static void onLevelTick(ServerLevel level) {
        for (ServerPlayer player : level.players()) {
            UUID playerId = player.getUUID();

            // The boolean argument sends these messages to the action bar rather than chat. The
            // cancel message is sent only if a study was in progress.
            if (!player.isScoping()) {
                if (studying.containsKey(playerId)) {
                    studying.remove(playerId);
                    player.sendSystemMessage(Component.translatable(
                            "item.gene-mutation.studied_gene.cancelled"), true);
                }
                continue;
            }

            ItemEntity target = findTarget(player, level);
            // Losing the target for a tick leaves the entry untouched and does not advance it.
            // Looking back at the same entity resumes the count.
            if (target == null) continue;

            StudyData data = studying.get(playerId);
            // A new or different target (compared by entity id) resets progress to 0. This start
            // tick is not counted, so conversion happens on the STUDY_TICKS-th tick after it.
            if (data == null || data.entityId != target.getId()) {
                studying.put(playerId, new StudyData(target.getId()));
                player.sendSystemMessage(Component.translatable(
                        "item.gene-mutation.studied_gene.start"), true);
                continue;
            }

            data.tick++;

            level.sendParticles(ParticleTypes.ENCHANT,
                    target.getX(), target.getY() + 0.3, target.getZ(),
                    1, 0.1, 0.1, 0.1, 0.0);

            // Progress goes out every 10 ticks using integer math. For example, tick 30 gives 30 *
            // 100 / 100 = 30.
            if (data.tick % 10 == 0) {
                int progress = (data.tick * 100) / STUDY_TICKS;
                player.sendSystemMessage(Component.translatable(
                        "item.gene-mutation.studied_gene.progress", progress), true);
            }

            // Removing the entry after conversion means the next tick treats the studied item as a
            // fresh target. It no longer passes the gene-item filter anyway.
            if (data.tick >= STUDY_TICKS) {
                convertToStudied(target);
                studying.remove(playerId);
                player.sendSystemMessage(Component.translatable(
                        "item.gene-mutation.studied_gene.complete"), true);
            }
        }
    }

    /**
     * Casts a ray from the eyes along the look vector, MAX_DISTANCE long. Candidates are entities
     * inside the inflated player box that pass the filter, meaning live gene item entities. The
     * 0.3 margin grows each candidate's box so small dropped items are easier to hit.
     */
    private static ItemEntity findTarget(ServerPlayer player, ServerLevel level) {
        Vec3 from = player.getEyePosition();
        Vec3 lookVec = player.getLookAngle();
        Vec3 to = from.add(lookVec.scale(MAX_DISTANCE));
        AABB searchBox = player.getBoundingBox().inflate(MAX_DISTANCE);

        Predicate<Entity> filter = (e) ->
                e instanceof ItemEntity item && !item.isRemoved()
                        && item.getItem().is(ModItems.GENE_ITEM);

        EntityHitResult result = ProjectileUtil.getEntityHitResult(
                level, player, from, to, searchBox, filter, 0.3f);

        if (result != null && result.getEntity() instanceof ItemEntity item) {
            return item;
        }
        return null;
    }

    private static void convertToStudied(ItemEntity itemEntity) {
        ItemStack oldStack = itemEntity.getItem();

        // The new stack keeps only the count; components of the old stack are not copied.
        ItemStack newStack = new ItemStack(ModItems.STUDIED_GENE_ITEM, oldStack.getCount());
        Level level = itemEntity.level();
        // Lore is written only on a server level. Otherwise the stack gets no lore.
        if (level instanceof ServerLevel serverLevel) {
            SavedDataStorage storage = serverLevel.getDataStorage();
            GeneManager manager = storage.computeIfAbsent(GeneManager.TYPE);

            List<Component> loreLines = new ArrayList<>();
            Map<String, Double> degrees = manager.getAllDegrees();
            // Lists all degrees held by the level's GeneManager, not anything stored on the item.
            // Genes with degree zero or below, or with no registered Gene, are skipped. A line
            // looks like "Name: 2.5/" followed by the gene's max degree.
            for (var entry : degrees.entrySet()) {
                if (entry.getValue() <= 0) continue;
                Gene gene = manager.getGene(entry.getKey());
                if (gene == null) continue;
                loreLines.add(Component.literal(
                        gene.getDisplayName().getString() + ": " +
                        entry.getValue() + "/" + gene.getMaxMutationalDegree()));
            }

            // If no gene qualified, a single translated line is shown so the lore is never empty.
            if (loreLines.isEmpty()) {
                loreLines.add(Component.translatable("item.gene-mutation.studied_gene.no_mutations"));
            }

            newStack.set(DataComponents.LORE, new ItemLore(loreLines));
        }

        itemEntity.setItem(newStack);
        // A 10-tick pickup delay applies to the converted item.
        itemEntity.setPickUpDelay(10);

        if (itemEntity.level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(ParticleTypes.ENCHANTED_HIT,
                    itemEntity.getX(), itemEntity.getY() + 0.5, itemEntity.getZ(),
                    30, 0.4, 0.4, 0.4, 0.5);
        }
    }

    /**
     * Tracks one player's study: the target's entity id and how many ticks have been counted on
     * it.
     */
    private static class StudyData {
        final int entityId;
        int tick;
        StudyData(int entityId) {
            this.entityId = entityId;
            this.tick = 0;
        }
    }
}
