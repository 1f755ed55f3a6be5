/*
 * Strength gene that steps by half the configured rate, up to its configured maximum, and
 * getDegenerateDegree returns that same step. getStrengthBonus returns the raw degree, which is
 * held in a static field.
 */
package com.syletro.genemutation.gene;

import com.syletro.GeneMutation;
import com.syletro.genemutation.config.Config;

public class StrengthGene extends Gene {
    private static final double MUTATION_MULTIPLIER = 0.5;
    private static double cachedBonus = 0.0;

    public StrengthGene() {
        super(GeneMutation.id("strength"), Config.getInstance().getMaxStrengthDegree());
    }

    @Override
    public double tryMutate(double currentDegree, double configRate) {
        // Rate 3 from degree 1 gives 2.5, unless the cap is lower.
        return Math.min(currentDegree + configRate * MUTATION_MULTIPLIER, getMaxMutationalDegree());
    }

    @Override
    protected void onDegreeChanged(double newDegree) {
        cachedBonus = newDegree;
    }

    @Override
    public double getDegenerateDegree(double rate) {
        return rate * MUTATION_MULTIPLIER;
    }

    public static double getStrengthBonus() {
        return cachedBonus;
    }
}
