/*
 * Hammer-defense gene capped by the configured hammer maximum. Each mutation adds rate times
 * DefenseGenes.MULTIPLIER, up to the cap, and degeneration uses the same step.
 */
package com.syletro.genemutation.gene;

import com.syletro.GeneMutation;
import com.syletro.genemutation.config.Config;

class HammerDefenseGene extends Gene {
    public HammerDefenseGene() { super(GeneMutation.id("hammer_def"), Config.getInstance().getMaxHammerDef()); }
    @Override public double tryMutate(double cur, double rate) { return Math.min(cur + rate * DefenseGenes.MULTIPLIER, getMaxMutationalDegree()); }
    /**
     * Index 3 is this gene's slot in DefenseGenes' cache.
     */
    @Override protected void onDegreeChanged(double d) { DefenseGenes.updateCache(3, d); }
    @Override public double getDegenerateDegree(double rate) { return rate * DefenseGenes.MULTIPLIER; }
}
