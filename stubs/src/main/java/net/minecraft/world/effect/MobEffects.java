// Stand-in for the game's MobEffects: the effects the mod gives.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public class MobEffects {
    public static final Holder<MobEffect> SPEED = effect("speed");
    public static final Holder<MobEffect> HASTE = effect("haste");
    public static final Holder<MobEffect> STRENGTH = effect("strength");
    public static final Holder<MobEffect> JUMP_BOOST = effect("jump_boost");
    public static final Holder<MobEffect> REGENERATION = effect("regeneration");
    public static final Holder<MobEffect> RESISTANCE = effect("resistance");
    public static final Holder<MobEffect> FIRE_RESISTANCE = effect("fire_resistance");
    public static final Holder<MobEffect> WATER_BREATHING = effect("water_breathing");
    public static final Holder<MobEffect> NIGHT_VISION = effect("night_vision");
    public static final Holder<MobEffect> POISON = effect("poison");
    public static final Holder<MobEffect> WITHER = effect("wither");

    private static Holder<MobEffect> effect(String name) {
        // Each effect here is a bare MobEffect, while the game builds each effect with a category
        // and colour and registers it.
        return new Holder.Reference<>(Identifier.withDefaultNamespace(name), new MobEffect());
    }
}
