/*
 * Explosion resistance gene: its degree moves by rate times DefenseGenes.MULTIPLIER up to the
 * configured max, and each new degree is stored as degree / 100 in cache slot 9, read as the
 * explosion reduction.
 */
package com.syletro.genemutation.gene;

import com.syletro.GeneMutation;
import com.syletro.genemutation.config.Config;

class ExplosionResistGene extends Gene {
    public ExplosionResistGene() {
        super(GeneMutation.id("explosion_res"), Config.getInstance().getMaxExplosionDef());
    }
    @Override public double tryMutate(double cur, double rate) { return Math.min(cur + rate * DefenseGenes.MULTIPLIER, getMaxMutationalDegree()); }
    @Override protected void onDegreeChanged(double d) { DefenseGenes.updateCache(9, d); }
    @Override public double getDegenerateDegree(double rate) { return rate * DefenseGenes.MULTIPLIER; }
}
