/*
 * Wither gene that steps by three times the configured rate, up to the configured wither maximum.
 * Each change stores a whole-number value in a static field that getWitherDuration returns.
 */
package com.syletro.genemutation.gene;

import com.syletro.GeneMutation;
import com.syletro.genemutation.config.Config;

public class WitherGene extends Gene {
    private static final double MUTATION_MULTIPLIER = 3.0;
    private static int cachedDuration = 0;

    public WitherGene() {
        super(GeneMutation.id("wither"), Config.getInstance().getMaxWitherDuration());
    }

    @Override
    public double tryMutate(double currentDegree, double configRate) {
        return Math.min(currentDegree + configRate * MUTATION_MULTIPLIER, getMaxMutationalDegree());
    }

    @Override
    protected void onDegreeChanged(double newDegree) {
        // The cast applies before the multiplication, so degree 5.5 becomes 5 and is stored as
        // 100.
        cachedDuration = (int) newDegree * 20;
    }

    @Override
    public double getDegenerateDegree(double rate) {
        return rate * MUTATION_MULTIPLIER;
    }

    public static int getWitherDuration() {
        return cachedDuration;
    }
}
