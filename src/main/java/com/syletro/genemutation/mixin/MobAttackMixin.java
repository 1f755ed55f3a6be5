/*
 * Injected at the end of Mob.doHurtTarget, so it runs after any mob's melee attack. When the hit
 * landed and the target is a LivingEntity, it applies poison, wither, fire and a possible position
 * swap, in that order. Each effect is gated by a value read from the matching gene class, and a
 * value of zero or below skips that effect.
 */
package com.syletro.genemutation.mixin;

import com.syletro.genemutation.gene.EnderTouchGene;
import com.syletro.genemutation.gene.FlameGene;
import com.syletro.genemutation.gene.PoisonGene;
import com.syletro.genemutation.gene.WitherGene;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Mob.class)
public class MobAttackMixin {

    @Inject(method = "doHurtTarget", at = @At("TAIL"))
    private void onDoHurtTarget(ServerLevel level, Entity target, CallbackInfoReturnable<Boolean> cir) {
        // At TAIL the callback holds the method's result, which is whether the hit landed. Missed
        // attacks apply nothing.
        if (!cir.getReturnValue()) return;
        if (!(target instanceof LivingEntity livingTarget)) return;

        applyPoison(livingTarget);
        applyWither(livingTarget);
        applyFlame(livingTarget);
        // The double cast is needed because the mixin class is not a Mob at compile time. At
        // runtime this code is merged into Mob.
        applyEnderTouch(level, (Mob)(Object)this, target);
    }

    private static void applyPoison(LivingEntity target) {
        int duration = PoisonGene.getPoisonDuration();
        if (duration <= 0) return;
        // Duration is in ticks. Amplifier 0 is effect level I.
        target.addEffect(new MobEffectInstance(MobEffects.POISON, duration, 0));
    }

    private static void applyWither(LivingEntity target) {
        int duration = WitherGene.getWitherDuration();
        if (duration <= 0) return;
        target.addEffect(new MobEffectInstance(MobEffects.WITHER, duration, 0));
    }

    private static void applyFlame(LivingEntity target) {
        int seconds = FlameGene.getFlameSeconds();
        if (seconds <= 0) return;
        // Unlike the effects above, fire is given in seconds.
        target.igniteForSeconds(seconds);
    }

    private static void applyEnderTouch(ServerLevel level, Mob attacker, Entity target) {
        double swapChance = EnderTouchGene.getSwapChance();
        if (swapChance <= 0) return;
        // 1024 is 32 squared. Comparing squared distance avoids a square root.
        if (attacker.distanceToSqr(target) > 1024.0) return; // 32+ blocks, don't swap

        // nextDouble is in [0, 1), so a chance of 0.25 swaps when the roll is below 0.25, about
        // one hit in four.
        if (level.getRandom().nextDouble() < swapChance) {
            // The attacker's position is saved before it moves, so the target can be sent to where
            // the attacker stood.
            Vec3 attackerPos = attacker.position();
            attacker.teleportTo(target.getX(), target.getY(), target.getZ());
            target.teleportTo(attackerPos.x, attackerPos.y, attackerPos.z);
        }
    }
}
