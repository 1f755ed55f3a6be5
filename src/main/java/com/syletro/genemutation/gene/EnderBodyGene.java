/*
 * Ender body gene: its degree moves in steps of three times the rate up to the configured max.
 * Each new degree becomes a chance of degree / 100, kept in a static field that getTeleportChance
 * returns.
 */
package com.syletro.genemutation.gene;

import com.syletro.GeneMutation;
import com.syletro.genemutation.config.Config;

public class EnderBodyGene extends Gene {
    private static final double MULTIPLIER = 3.0;
    private static double cachedChance = 0.0;

    public EnderBodyGene() {
        super(GeneMutation.id("ender_body"), Config.getInstance().getMaxEnderBodyDegree());
    }

    @Override
    public double tryMutate(double cur, double rate) {
        return Math.min(cur + rate * MULTIPLIER, getMaxMutationalDegree());
    }

    @Override
    protected void onDegreeChanged(double d) {
        // With the default max of 30 the chance tops out at 0.3.
        cachedChance = d / 100.0;
        GeneMutation.LOGGER.info("EnderBodyGene: degree={}, cachedChance={}", d, cachedChance);
    }

    @Override
    public double getDegenerateDegree(double rate) {
        return rate * MULTIPLIER;
    }

    public static double getTeleportChance() {
        return cachedChance;
    }
}
