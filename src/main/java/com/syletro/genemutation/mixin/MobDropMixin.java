/*
 * Hooks the end of LivingEntity.die and, with the configured probability, drops one gene item when
 * a player kills a Mob. The item spawns half a block above the body with a short pickup delay.
 */
package com.syletro.genemutation.mixin;

import com.syletro.genemutation.config.Config;
import com.syletro.genemutation.item.ModItems;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LivingEntity.class)
public class MobDropMixin {

    @Inject(method = "die", at = @At("TAIL"))
    private void onMobDeath(DamageSource source, CallbackInfo ci) {
        // The hook covers every LivingEntity, so only Mob instances continue. Players and other
        // non-mob living entities never drop.
        if (!((Object) this instanceof Mob)) return;

        Entity killer = source.getEntity();
        // getEntity is the responsible entity, so kills by a player's projectile also count.
        if (!(killer instanceof Player)) return;

        LivingEntity entity = (LivingEntity) (Object) this;
        Level level = entity.level();
        if (!(level instanceof ServerLevel serverLevel)) return;

        double chance = Config.getInstance().getGeneDropChance();
        // nextDouble is in [0, 1), so a chance of 0.1 drops when the roll is below 0.1. A chance
        // of 0 never drops, and 1 or more always drops.
        if (serverLevel.getRandom().nextDouble() >= chance) return;

        ItemStack stack = new ItemStack(ModItems.GENE_ITEM);
        ItemEntity itemEntity = new ItemEntity(serverLevel,
                entity.getX(), entity.getY() + 0.5, entity.getZ(), stack);
        // A 10-tick pickup delay is set before spawning.
        itemEntity.setPickUpDelay(10);
        serverLevel.addFreshEntity(itemEntity);
    }
}
