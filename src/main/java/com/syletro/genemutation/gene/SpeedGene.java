/*
 * Speed gene that steps by half the configured rate, up to the configured speed maximum.
 * getSpeedBonus returns the raw degree, which is held in a static field.
 */
package com.syletro.genemutation.gene;

import com.syletro.GeneMutation;
import com.syletro.genemutation.config.Config;

public class SpeedGene extends Gene {
    private static final double MUTATION_MULTIPLIER = 0.5;
    private static double cachedBonus = 0.0;

    public SpeedGene() {
        super(GeneMutation.id("speed"), Config.getInstance().getMaxSpeedDegree());
    }

    @Override
    public double tryMutate(double currentDegree, double configRate) {
        // Rate 2 from degree 4 gives 5.0, unless the cap is lower.
        return Math.min(currentDegree + configRate * MUTATION_MULTIPLIER, getMaxMutationalDegree());
    }

    @Override
    protected void onDegreeChanged(double newDegree) {
        cachedBonus = newDegree;
        // Logs each change at info level along with the degree scaled by 0.01; for example, degree
        // 10 logs 0.1.
        GeneMutation.LOGGER.info("Speed bonus updated to {} ({} speed)", cachedBonus, cachedBonus * 0.01);
    }

    @Override
    public double getDegenerateDegree(double rate) {
        return rate * MUTATION_MULTIPLIER;
    }

    public static double getSpeedBonus() {
        return cachedBonus;
    }
}
