/*
 * Flame gene: its degree moves in steps of twice the rate up to the configured max, and its
 * whole-number part is kept in a static field returned by getFlameSeconds.
 */
package com.syletro.genemutation.gene;

import com.syletro.GeneMutation;
import com.syletro.genemutation.config.Config;

public class FlameGene extends Gene {
    private static final double MUTATION_MULTIPLIER = 2.0;
    private static int cachedSeconds = 0;

    public FlameGene() {
        super(GeneMutation.id("flame"), Config.getInstance().getMaxFlameSeconds());
    }

    @Override
    public double tryMutate(double currentDegree, double configRate) {
        // At the default cap of 60, degree 59 with rate 1 gives 61, which is cut back to 60.
        return Math.min(currentDegree + configRate * MUTATION_MULTIPLIER, getMaxMutationalDegree());
    }

    @Override
    protected void onDegreeChanged(double newDegree) {
        // Truncates, e.g. 7.8 becomes 7.
        cachedSeconds = (int) newDegree;
    }

    @Override
    public double getDegenerateDegree(double rate) {
        return rate * MUTATION_MULTIPLIER;
    }

    public static int getFlameSeconds() {
        return cachedSeconds;
    }
}
