/*
 * Health gene that grows by twice the configured rate per mutation, capped at the configured
 * health maximum. getHealthBonus returns the latest degree, which is held in a static field.
 */
package com.syletro.genemutation.gene;

import com.syletro.GeneMutation;
import com.syletro.genemutation.config.Config;

public class HealthGene extends Gene {
    private static final double MUTATION_MULTIPLIER = 2.0;
    private static double cachedBonus = 0.0;

    public HealthGene() {
        super(GeneMutation.id("health"), Config.getInstance().getMaxHealthDegree());
    }

    @Override
    public double tryMutate(double currentDegree, double configRate) {
        // Rate 1.5 from degree 10 gives 13.0, unless the cap is lower.
        return Math.min(currentDegree + configRate * MUTATION_MULTIPLIER, getMaxMutationalDegree());
    }

    @Override
    public double getDegenerateDegree(double rate) {
        return rate * MUTATION_MULTIPLIER;
    }

    @Override
    protected void onDegreeChanged(double newDegree) {
        cachedBonus = newDegree;
    }

    public static double getHealthBonus() {
        return cachedBonus;
    }
}
