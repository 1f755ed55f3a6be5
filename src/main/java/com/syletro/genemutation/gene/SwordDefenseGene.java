/*
 * Sword-defense gene capped by its configured maximum. Each mutation adds rate times
 * DefenseGenes.MULTIPLIER, up to the cap, and degeneration uses the same step.
 */
package com.syletro.genemutation.gene;

import com.syletro.GeneMutation;
import com.syletro.genemutation.config.Config;

class SwordDefenseGene extends Gene {
    public SwordDefenseGene() { super(GeneMutation.id("sword_def"), Config.getInstance().getMaxSwordDef()); }
    @Override public double tryMutate(double cur, double rate) { return Math.min(cur + rate * DefenseGenes.MULTIPLIER, getMaxMutationalDegree()); }
    /**
     * Index 0 is this gene's slot in DefenseGenes' cache.
     */
    @Override protected void onDegreeChanged(double d) { DefenseGenes.updateCache(0, d); }
    @Override public double getDegenerateDegree(double rate) { return rate * DefenseGenes.MULTIPLIER; }
}
