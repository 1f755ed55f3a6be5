/*
 * Shared static cache through which the defense gene classes publish their degrees as fractions,
 * each under a fixed index. The named getters read the values back. Each index holds one value, so
 * the latest update for an index wins across all instances.
 */
package com.syletro.genemutation.gene;

public final class DefenseGenes {
    public static final double MULTIPLIER = 3.0;
    private DefenseGenes() {}
    // Degree / 100 per defense gene, indexed as in the getters below
    private static final double[] cached = new double[11];
    /**
     * Indexes outside 0 to 10 are ignored; degree 100 stores 1.0 and degree 30 stores 0.3.
     */
    static void updateCache(int index, double degree) {
        if (index >= 0 && index < cached.length) cached[index] = degree / 100.0;
    }
    /**
     * Each getter returns 0 until its gene reports a change.
     */
    public static double getSwordReduction() { return cached[0]; }
    public static double getToolReduction() { return cached[1]; }
    public static double getSpearReduction() { return cached[2]; }
    public static double getHammerReduction() { return cached[3]; }
    public static double getTridentReduction() { return cached[4]; }
    public static double getFireReduction() { return cached[5]; }
    public static double getMagicReduction() { return cached[6]; }
    public static double getFallReduction() { return cached[7]; }
    public static double getArrowReflectChance() { return cached[8]; }
    public static double getExplosionReduction() { return cached[9]; }
    public static double getKnockbackResistance() { return cached[10]; }
}
