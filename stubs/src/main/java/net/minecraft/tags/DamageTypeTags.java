// Stand-in for the game's DamageTypeTags.
package net.minecraft.tags;

import net.minecraft.world.damagesource.DamageType;

public class DamageTypeTags {
    public static final TagKey<DamageType> IS_PROJECTILE = TagKey.create("is_projectile");
    public static final TagKey<DamageType> IS_FIRE = TagKey.create("is_fire");
    public static final TagKey<DamageType> WITCH_RESISTANT_TO = TagKey.create("witch_resistant_to");
    public static final TagKey<DamageType> IS_FALL = TagKey.create("is_fall");
    public static final TagKey<DamageType> IS_MACE_SMASH = TagKey.create("mace_smash");
    public static final TagKey<DamageType> IS_EXPLOSION = TagKey.create("is_explosion");
}
