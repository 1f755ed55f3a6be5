/*
 * Potion gene that steps by the configured rate, unscaled, up to its maximum, and caches the
 * whole-number degree for getCachedDegree. generateEffects turns a degree into random beneficial
 * effects. Each point of degree draws one effect, and drawing the same effect again raises its
 * level.
 */
package com.syletro.genemutation.gene;

import com.syletro.GeneMutation;
import com.syletro.genemutation.config.Config;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

public class PotionGene extends Gene {
    private static int cachedDegree = 0;

    /**
     * Draw pool for generateEffects; positions in this list are the keys of the count map.
     */
    private static final List<Holder<MobEffect>> POSITIVE_EFFECTS = List.of(
        MobEffects.SPEED,
        MobEffects.HASTE,
        MobEffects.STRENGTH,
        MobEffects.JUMP_BOOST,
        MobEffects.REGENERATION,
        MobEffects.RESISTANCE,
        MobEffects.FIRE_RESISTANCE,
        MobEffects.WATER_BREATHING,
        MobEffects.NIGHT_VISION
    );

    public PotionGene() {
        super(GeneMutation.id("potion"), Config.getInstance().getMaxPotionDegree());
    }

    @Override
    public double tryMutate(double currentDegree, double configRate) {
        return Math.min(currentDegree + configRate, getMaxMutationalDegree());
    }

    @Override
    protected void onDegreeChanged(double newDegree) {
        // Truncated, so 4.9 caches 4; each update is logged at info level.
        cachedDegree = (int) newDegree;
        GeneMutation.LOGGER.info("Potion degree updated to {} (max {})", cachedDegree, (int) getMaxMutationalDegree());
    }

    public static int getCachedDegree() {
        return cachedDegree;
    }

    public static MobEffectInstance[] generateEffects(int degree, RandomSource random) {
        // A degree of 0 or below gives an empty array.
        if (degree <= 0) return new MobEffectInstance[0];
        // Insertion-ordered, so effects come out in the order they were first drawn.
        Map<Integer, Integer> effectCounts = new LinkedHashMap<>();
        for (int i = 0; i < degree; i++) {
            int idx = random.nextInt(POSITIVE_EFFECTS.size());
            effectCounts.merge(idx, 1, Integer::sum);
        }
        List<MobEffectInstance> list = new ArrayList<>();
        for (var entry : effectCounts.entrySet()) {
            Holder<MobEffect> effect = POSITIVE_EFFECTS.get(entry.getKey());
            // The amplifier is the draw count minus one, capped at 4. Draws of Speed, Speed and
            // Haste give Speed amplifier 1 and Haste 0; five or more draws of one effect still
            // give 4.
            int amplifier = Math.min(entry.getValue() - 1, 4);
            // Cap Resistance to prevent damage immunity
            if (effect == MobEffects.RESISTANCE) {
                amplifier = Math.min(amplifier, 3);
            }
            // Each effect lasts 12000 ticks.
            list.add(new MobEffectInstance(effect, 12000, amplifier));
        }
        return list.toArray(new MobEffectInstance[0]);
    }
}
