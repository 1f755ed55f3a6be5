// Stand-in for the game's ParticleTypes: the particles the mod sends.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleOptions ENCHANT = new ParticleOptions("enchant");
    public static final ParticleOptions ENCHANTED_HIT = new ParticleOptions("enchanted_hit");
}
