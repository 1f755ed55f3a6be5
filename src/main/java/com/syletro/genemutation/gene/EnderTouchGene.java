/*
 * Ender touch gene: its degree moves in steps of three times the rate up to the configured max.
 * Each new degree becomes a chance of degree / 100, kept in a static field returned by
 * getSwapChance.
 */
package com.syletro.genemutation.gene;

import com.syletro.GeneMutation;
import com.syletro.genemutation.config.Config;

public class EnderTouchGene extends Gene {
    private static final double MULTIPLIER = 3.0;
    private static double cachedChance = 0.0;

    public EnderTouchGene() {
        super(GeneMutation.id("ender_touch"), Config.getInstance().getMaxEnderTouchDegree());
    }

    @Override
    public double tryMutate(double cur, double rate) {
        return Math.min(cur + rate * MULTIPLIER, getMaxMutationalDegree());
    }

    @Override
    protected void onDegreeChanged(double d) {
        // With the default max of 30 this reaches at most 0.3.
        cachedChance = d / 100.0;
    }

    @Override
    public double getDegenerateDegree(double rate) {
        return rate * MULTIPLIER;
    }

    public static double getSwapChance() {
        return cachedChance;
    }
}
