/*
 * Arrow defense gene: its degree moves by rate times DefenseGenes.MULTIPLIER up to the configured
 * max, and each new degree is stored as degree / 100 in cache slot 8, read as the arrow reflect
 * chance.
 */
package com.syletro.genemutation.gene;

import com.syletro.GeneMutation;
import com.syletro.genemutation.config.Config;

class ArrowDefenseGene extends Gene {
    public ArrowDefenseGene() {
        super(GeneMutation.id("arrow_def"), Config.getInstance().getMaxArrowDef());
    }
    @Override public double tryMutate(double cur, double rate) { return Math.min(cur + rate * DefenseGenes.MULTIPLIER, getMaxMutationalDegree()); }
    @Override protected void onDegreeChanged(double d) { DefenseGenes.updateCache(8, d); }
    @Override public double getDegenerateDegree(double rate) { return rate * DefenseGenes.MULTIPLIER; }
}
