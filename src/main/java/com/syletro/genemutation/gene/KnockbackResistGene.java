/*
 * Knockback-resistance gene capped by its configured maximum. Each mutation adds rate times
 * DefenseGenes.MULTIPLIER, up to the cap, and degeneration uses the same step.
 */
package com.syletro.genemutation.gene;

import com.syletro.GeneMutation;
import com.syletro.genemutation.config.Config;

class KnockbackResistGene extends Gene {
    public KnockbackResistGene() { super(GeneMutation.id("knockback_res"), Config.getInstance().getMaxKnockbackDef()); }
    @Override public double tryMutate(double cur, double rate) { return Math.min(cur + rate * DefenseGenes.MULTIPLIER, getMaxMutationalDegree()); }
    /**
     * Index 10 is this gene's slot in DefenseGenes' cache.
     */
    @Override protected void onDegreeChanged(double d) { DefenseGenes.updateCache(10, d); }
    @Override public double getDegenerateDegree(double rate) { return rate * DefenseGenes.MULTIPLIER; }
}
