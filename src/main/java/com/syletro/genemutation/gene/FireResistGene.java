/*
 * Fire resistance gene: its degree moves by rate times DefenseGenes.MULTIPLIER up to the
 * configured max, and each new degree is stored as degree / 100 in cache slot 5, read as the fire
 * reduction.
 */
package com.syletro.genemutation.gene;

import com.syletro.GeneMutation;
import com.syletro.genemutation.config.Config;

class FireResistGene extends Gene {
    public FireResistGene() {
        super(GeneMutation.id("fire_res"), Config.getInstance().getMaxFireRes());
    }
    @Override public double tryMutate(double cur, double rate) { return Math.min(cur + rate * DefenseGenes.MULTIPLIER, getMaxMutationalDegree()); }
    @Override protected void onDegreeChanged(double d) { DefenseGenes.updateCache(5, d); }
    @Override public double getDegenerateDegree(double rate) { return rate * DefenseGenes.MULTIPLIER; }
}
