/*
 * Keeps the world's gene degrees as saved data and makes them grow. initialize registers each gene
 * in a shared static list and hooks a tick handler that calls tryMutate once per in-game day,
 * early in the night. tryMutate raises genes that are still below their cap. Each degree change
 * goes to the gene's onDegreeChanged, so the genes' static caches follow the map. Loading goes
 * through fromMap, so initialize must run before any manager is built or loaded; otherwise the map
 * starts empty and saved entries are dropped.
 */
package com.syletro.genemutation.gene;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import com.syletro.GeneMutation;
import com.syletro.genemutation.config.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.resources.Identifier;
import net.minecraft.util.datafix.DataFixTypes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;
import net.minecraft.world.level.storage.SavedDataStorage;

public class GeneManager extends SavedData {
    private static final Identifier ID = GeneMutation.id("gene_mutation");

    /**
     * Saves the degree map, the last day a mutation was recorded and the degeneration seed.
     * Decoding builds the manager through fromMap instead of setting fields directly.
     */
    private static final Codec<GeneManager> CODEC = RecordCodecBuilder.create(instance ->
            instance.group(
                    Codec.unboundedMap(Codec.STRING, Codec.DOUBLE)
                            .fieldOf("genes").forGetter(m -> m.geneDegrees),
                    Codec.LONG
                            .fieldOf("last_mutated_day").forGetter(m -> m.lastMutatedDay),
                    Codec.LONG
                            .fieldOf("degeneration_seed").forGetter(m -> m.degenerationSeed)
            ).apply(instance, (map, day, seed) -> fromMap(map, day, seed))
    );

    /**
     * The private constructor is the factory for worlds with no saved entry, so a new world starts
     * with every degree at 0.
     */
    public static final SavedDataType<GeneManager> TYPE = new SavedDataType<>(
            ID, GeneManager::new, CODEC, DataFixTypes.LEVEL);

    /**
     * Shared by every manager; its order sets the map order and the order in which callbacks run.
     */
    private static final List<Gene> REGISTERED_GENES = new ArrayList<>();
    /**
     * Used for mutation rolls and gene choice; degeneration seeds come from separate new Random
     * instances.
     */
    private static final java.util.Random RANDOM = new java.util.Random();
    /**
     * Makes a second initialize call a no-op, so the genes and the tick handler are registered
     * once.
     */
    private static boolean initialized = false;

    /**
     * Keyed by gene ID; readers use getOrDefault, so an absent ID counts as 0.
     */
    private final Map<String, Double> geneDegrees = new LinkedHashMap<>();
    /**
     * -1 means no day has been set yet; the tick handler replaces it with the previous day.
     */
    private long lastMutatedDay = -1;
    private long degenerationSeed;

    /**
     * Puts an entry of 0 for each registered gene, then pushes those zeros into the genes' caches.
     */
    private GeneManager() {
        this.degenerationSeed = new java.util.Random().nextLong();
        for (Gene gene : REGISTERED_GENES) {
            geneDegrees.put(gene.getID(), 0.0);
        }
        syncCachedBonuses();
    }

    /**
     * Gene caches are static, so whichever manager synced last decides what every gene reports.
     */
    private void syncCachedBonuses() {
        for (Gene gene : REGISTERED_GENES) {
            double degree = geneDegrees.getOrDefault(gene.getID(), 0.0);
            gene.onDegreeChanged(degree);
        }
    }

    /**
     * Starts from a fresh manager so registered genes default to 0, then lays the saved values
     * over them. The constructor's sync of zeros is followed by a second sync with the loaded
     * values.
     */
    private static GeneManager fromMap(Map<String, Double> map, long lastMutatedDay, long degenerationSeed) {
        GeneManager manager = new GeneManager();
        manager.lastMutatedDay = lastMutatedDay;
        manager.degenerationSeed = degenerationSeed;
        for (var entry : map.entrySet()) {
            // Saved IDs that are no longer registered are dropped.
            if (manager.geneDegrees.containsKey(entry.getKey())) {
                // Negative stored values are floored, e.g. -2.5 loads as 0.0.
                double degree = Math.max(0.0, entry.getValue());
                manager.geneDegrees.put(entry.getKey(), degree);
            }
        }
        manager.syncCachedBonuses();
        return manager;
    }

    public static void initialize() {
        if (initialized) return;
        initialized = true;

        registerGene(new HealthGene());
        registerGene(new StrengthGene());
        registerGene(new SpeedGene());
        registerGene(new MiniGene());
        registerGene(new PoisonGene());
        registerGene(new WitherGene());
        registerGene(new FlameGene());
        registerGene(new SwordDefenseGene());
        registerGene(new ToolDefenseGene());
        registerGene(new SpearDefenseGene());
        registerGene(new HammerDefenseGene());
        registerGene(new TridentDefenseGene());
        registerGene(new FireResistGene());
        registerGene(new MagicResistGene());
        registerGene(new FallResistGene());
        registerGene(new ArrowDefenseGene());
        registerGene(new ExplosionResistGene());
        registerGene(new KnockbackResistGene());
        registerGene(new PotionGene());
        registerGene(new ArmorGene());
        registerGene(new WeaponGene());
        registerGene(new EnderTouchGene());
        registerGene(new EnderBodyGene());

        // Every dimension fires this after its tick, so levels other than the overworld return at
        // once.
        ServerTickEvents.END_LEVEL_TICK.register(world -> {
            if (world.dimension() != Level.OVERWORLD) return;
            long dayTime = world.getOverworldClockTime();
            // A day is 24000 ticks: dayTime 61050 gives day 2 and timeOfDay 13050, which is inside
            // the night window.
            long day = dayTime / 24000L;
            long timeOfDay = dayTime % 24000L;
            SavedDataStorage storage = world.getDataStorage();
            GeneManager manager = storage.computeIfAbsent(TYPE);
            // A world without genes yet starts on the current day instead of catching up its past.
            if (manager.lastMutatedDay < 0) manager.lastMutatedDay = day - 1;
            // Catch up missed days, one per tick
            if (manager.lastMutatedDay < day - 1) {
                // With lastMutatedDay 3 on day 7, three ticks mutate for days 4, 5 and 6, leaving
                // 6. A day whose night window was missed is made up this way on the next day.
                manager.tryMutate();
                manager.lastMutatedDay++;
                manager.setDirty();
            }
            // New day: mutate within first 100 ticks of night (13000–13100)
            if (manager.lastMutatedDay < day && timeOfDay >= 13000 && timeOfDay < 13100) {
                // Recording the day first stops the remaining ticks of the 100-tick window from
                // mutating again.
                manager.lastMutatedDay = day;
                manager.tryMutate();
                manager.setDirty();
            }
        });
    }

    /**
     * Appends to the shared list; a manager built earlier has no entry for this gene, which
     * getOrDefault reads as 0.
     */
    public static void registerGene(Gene gene) {
        REGISTERED_GENES.add(gene);
    }

    public static List<Gene> getRegisteredGenes() {
        return Collections.unmodifiableList(REGISTERED_GENES);
    }

    public void tryMutate() {
        double prob = Config.getInstance().getMutationalProb();
        // The integer part gives guaranteed attempts and the fraction gives one extra chance: 2.3
        // means two attempts plus a 30% chance of a third.
        int certainMutations = (int) prob;
        double extraChance = prob - certainMutations;
        boolean mutated = false;

        for (int i = 0; i < certainMutations; i++) {
            mutated |= trySingleMutation();
        }
        if (RANDOM.nextDouble() < extraChance) {
            mutated |= trySingleMutation();
        }

        // Marked dirty only when some attempt changed a gene.
        if (mutated) {
            setDirty();
        }
    }

    /**
     * Picks uniformly among genes below their cap and steps the choice by the configured rate
     * through the gene's own tryMutate. It then stores the result and notifies the gene. Returns
     * false only when every gene is capped.
     */
    private boolean trySingleMutation() {
        List<Gene> mutable = new ArrayList<>();
        for (Gene gene : REGISTERED_GENES) {
            double current = geneDegrees.getOrDefault(gene.getID(), 0.0);
            if (current < gene.getMaxMutationalDegree()) {
                mutable.add(gene);
            }
        }
        if (mutable.isEmpty()) return false;

        Gene selected = mutable.get(RANDOM.nextInt(mutable.size()));
        double rate = Config.getInstance().getMutationalRate();
        String id = selected.getID();
        double current = geneDegrees.getOrDefault(id, 0.0);
        double newDegree = selected.tryMutate(current, rate);
        geneDegrees.put(id, newDegree);
        selected.onDegreeChanged(newDegree);
        return true;
    }

    /** Performs one random mutation, ignoring the daily guard and probability. */
    public boolean tryMutateRandom() {
        boolean mutated = trySingleMutation();
        if (mutated) setDirty();
        return mutated;
    }

    /** Mutates a specific gene by ID. Returns true if it mutated. */
    public boolean tryMutateSpecific(String geneId) {
        Gene gene = getGene(geneId);
        if (gene == null) return false;
        double current = geneDegrees.getOrDefault(geneId, 0.0);
        // An unknown ID or a gene already at its cap returns false without changing any state.
        if (current >= gene.getMaxMutationalDegree()) return false;
        double rate = Config.getInstance().getMutationalRate();
        double newDegree = gene.tryMutate(current, rate);
        geneDegrees.put(geneId, newDegree);
        gene.onDegreeChanged(newDegree);
        setDirty();
        return true;
    }

    public void setGeneDegree(String geneId, double degree) {
        Gene gene = getGene(geneId);
        if (gene == null) return;
        // Unknown IDs are ignored; the value is clamped to 0..cap, so 35 with a cap of 20 stores
        // 20.
        degree = Math.clamp(degree, 0.0, gene.getMaxMutationalDegree());
        geneDegrees.put(geneId, degree);
        gene.onDegreeChanged(degree);
        setDirty();
    }

    /**
     * Zeroes and notifies each registered gene, including genes already at 0.
     */
    public void resetAll() {
        for (Gene gene : REGISTERED_GENES) {
            geneDegrees.put(gene.getID(), 0.0);
            gene.onDegreeChanged(0.0);
        }
        setDirty();
    }

    public double getGeneDegree(String geneId) {
        return geneDegrees.getOrDefault(geneId, 0.0);
    }

    /**
     * Linear search of the registered list; returns null when no gene has that ID.
     */
    public Gene getGene(String geneId) {
        for (Gene gene : REGISTERED_GENES) {
            if (gene.getID().equals(geneId)) return gene;
        }
        return null;
    }

    public long getDegenerationSeed() {
        return degenerationSeed;
    }

    /**
     * Draws a new seed from a fresh Random and marks it for saving, which changes what
     * getDegenerationSeed returns.
     */
    public void reseedDegeneration() {
        this.degenerationSeed = new java.util.Random().nextLong();
        setDirty();
    }

    /**
     * Read-only view of the live map, so later changes show through it.
     */
    public Map<String, Double> getAllDegrees() {
        return Collections.unmodifiableMap(geneDegrees);
    }
}
