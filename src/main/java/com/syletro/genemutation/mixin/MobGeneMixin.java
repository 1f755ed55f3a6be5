/*
 * Gives each non-player mob a set of gene-driven boosts as soon as the server level adds it. The
 * injected handler runs at the end of ServerLevel.addFreshEntity and calls eight helpers in a
 * fixed sequence. Each helper reads one current value from a gene class and returns early when
 * that value means no effect. Otherwise it edits an attribute base value, adds effects, or hands
 * the mob to the gene class for gear. No state is kept here; every value comes from the gene
 * classes' static getters.
 */
package com.syletro.genemutation.mixin;

import com.syletro.genemutation.gene.ArmorGene;
import com.syletro.genemutation.gene.DefenseGenes;
import com.syletro.genemutation.gene.HealthGene;
import com.syletro.genemutation.gene.MiniGene;
import com.syletro.genemutation.gene.PotionGene;
import com.syletro.genemutation.gene.SpeedGene;
import com.syletro.genemutation.gene.StrengthGene;
import com.syletro.genemutation.gene.WeaponGene;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ServerLevel.class)
public class MobGeneMixin {

    @Inject(method = "addFreshEntity", at = @At("TAIL"))
    private void onAddFreshEntity(Entity entity, CallbackInfoReturnable<Boolean> cir) {
        // Only Mob instances get boosts; any other entity leaves the handler at once.
        if (!(entity instanceof Mob mob)) return;
        if (entity instanceof Player) return;

        applyHealth(mob);
        applyStrength(mob);
        applySpeed(mob);
        applyMini(mob);
        applyKnockback(mob);
        applyPotion(mob);
        applyArmor(mob);
        applyWeapon(mob);
    }

    /**
     * Raises max health by adding to the base value, so calling this twice would stack the bonus.
     */
    private static void applyHealth(Mob mob) {
        double bonus = HealthGene.getHealthBonus();
        // A bonus of zero or less means the gene is inactive, so negative values are never
        // subtracted from the mob.
        if (bonus <= 0) return;

        net.minecraft.world.entity.ai.attributes.AttributeInstance attribute =
            mob.getAttribute(net.minecraft.world.entity.ai.attributes.Attributes.MAX_HEALTH);
        if (attribute != null) {
            double newBase = attribute.getBaseValue() + bonus;
            attribute.setBaseValue(newBase);
            // Heals the mob to the new maximum; without this, a mob with a base of 20 and a bonus
            // of 10 would spawn at 20 of 30 health.
            mob.setHealth(mob.getMaxHealth());
        }
    }

    private static void applyStrength(Mob mob) {
        double bonus = StrengthGene.getStrengthBonus();
        if (bonus <= 0) return;

        net.minecraft.world.entity.ai.attributes.AttributeInstance attribute =
            mob.getAttribute(net.minecraft.world.entity.ai.attributes.Attributes.ATTACK_DAMAGE);
        if (attribute != null) {
            double newBase = attribute.getBaseValue() + bonus;
            attribute.setBaseValue(newBase);
        }
    }

    /**
     * The gene degree is scaled by 0.01 before it is added, so a degree of 5 turns a base speed of
     * 0.25 into 0.30.
     */
    private static void applySpeed(Mob mob) {
        double degree = SpeedGene.getSpeedBonus();
        if (degree <= 0) return;

        net.minecraft.world.entity.ai.attributes.AttributeInstance attribute =
            mob.getAttribute(net.minecraft.world.entity.ai.attributes.Attributes.MOVEMENT_SPEED);
        if (attribute != null) {
            double newBase = attribute.getBaseValue() + degree * 0.01;
            attribute.setBaseValue(newBase);
        }
    }

    /**
     * Unlike the other helpers, this replaces the scale base value instead of adding to it, and
     * only values below 1.0 are applied. A scale of 0.6 sets the base to 0.6, while 1.0 or more
     * leaves the mob unchanged.
     */
    private static void applyMini(Mob mob) {
        double scale = MiniGene.getMiniScale();
        if (scale >= 1.0) return;

        net.minecraft.world.entity.ai.attributes.AttributeInstance attribute =
            mob.getAttribute(net.minecraft.world.entity.ai.attributes.Attributes.SCALE);
        if (attribute != null) {
            attribute.setBaseValue(scale);
        }
    }

    private static void applyKnockback(Mob mob) {
        double resistance = DefenseGenes.getKnockbackResistance();
        if (resistance <= 0) return;

        net.minecraft.world.entity.ai.attributes.AttributeInstance attribute =
            mob.getAttribute(net.minecraft.world.entity.ai.attributes.Attributes.KNOCKBACK_RESISTANCE);
        if (attribute != null) {
            double newBase = attribute.getBaseValue() + resistance;
            attribute.setBaseValue(newBase);
        }
    }

    /**
     * Adds each effect the gene class produces for this degree, one by one, using the mob's own
     * random source so rolls differ per mob.
     */
    private static void applyPotion(Mob mob) {
        int degree = PotionGene.getCachedDegree();
        if (degree <= 0) return;

        MobEffectInstance[] effects = PotionGene.generateEffects(degree, mob.getRandom());
        for (MobEffectInstance instance : effects) {
            mob.addEffect(instance);
        }
    }

    /**
     * Gear choice is delegated to the gene class, which receives the mob's random source and
     * registry access.
     */
    private static void applyArmor(Mob mob) {
        int degree = ArmorGene.getCachedDegree();
        if (degree <= 0) return;

        ArmorGene.equipArmor(mob, degree, mob.getRandom(), mob.registryAccess());
    }

    private static void applyWeapon(Mob mob) {
        int degree = WeaponGene.getCachedDegree();
        if (degree <= 0) return;

        WeaponGene.equipWeapon(mob, degree, mob.getRandom(), mob.registryAccess());
    }
}
