/*
 * Turns the mini degree into a size factor held in a static field: degree 25 gives 0.75, and any
 * degree of 99 or more gives the floor of 0.01.
 */
package com.syletro.genemutation.gene;

import com.syletro.GeneMutation;
import com.syletro.genemutation.config.Config;

public class MiniGene extends Gene {
    private static double cachedScale = 1.0;

    public MiniGene() {
        super(GeneMutation.id("mini"), Config.getInstance().getMaxMiniDegree());
    }

    @Override
    protected void onDegreeChanged(double newDegree) {
        cachedScale = Math.max(0.01, (100.0 - newDegree) / 100.0);
    }

    public static double getMiniScale() {
        return cachedScale;
    }
}
