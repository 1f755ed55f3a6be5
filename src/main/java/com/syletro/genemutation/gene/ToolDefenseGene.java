/*
 * Tool-defense gene capped by its configured maximum. Each mutation adds rate times
 * DefenseGenes.MULTIPLIER, up to the cap, and degeneration uses the same step.
 */
package com.syletro.genemutation.gene;

import com.syletro.GeneMutation;
import com.syletro.genemutation.config.Config;

class ToolDefenseGene extends Gene {
    public ToolDefenseGene() { super(GeneMutation.id("tool_def"), Config.getInstance().getMaxToolDef()); }
    @Override public double tryMutate(double cur, double rate) { return Math.min(cur + rate * DefenseGenes.MULTIPLIER, getMaxMutationalDegree()); }
    /**
     * Index 1 is this gene's slot in DefenseGenes' cache.
     */
    @Override protected void onDegreeChanged(double d) { DefenseGenes.updateCache(1, d); }
    @Override public double getDegenerateDegree(double rate) { return rate * DefenseGenes.MULTIPLIER; }
}
