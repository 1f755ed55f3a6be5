/*
 * Fall resistance gene: its degree moves by rate times DefenseGenes.MULTIPLIER up to the
 * configured max, and each new degree is stored as degree / 100 in cache slot 7, read as the fall
 * reduction.
 */
package com.syletro.genemutation.gene;

import com.syletro.GeneMutation;
import com.syletro.genemutation.config.Config;

class FallResistGene extends Gene {
    public FallResistGene() {
        super(GeneMutation.id("fall_res"), Config.getInstance().getMaxFallRes());
    }
    @Override public double tryMutate(double cur, double rate) { return Math.min(cur + rate * DefenseGenes.MULTIPLIER, getMaxMutationalDegree()); }
    @Override protected void onDegreeChanged(double d) { DefenseGenes.updateCache(7, d); }
    @Override public double getDegenerateDegree(double rate) { return rate * DefenseGenes.MULTIPLIER; }
}
