/*
 * Rewrites the damage argument at the start of LivingEntity.hurtServer for every living entity
 * that is not a player. First comes an ender-teleport roll, which does not change the damage. Next
 * comes a projectile-reflection roll, which cancels damage when it succeeds. After that the first
 * matching damage-type tag picks a reduction, and otherwise the attacker's main-hand item does.
 * Only one reduction ever applies, and damage matching nothing passes through unchanged.
 */
package com.syletro.genemutation.mixin;

import com.syletro.GeneMutation;
import com.syletro.genemutation.gene.DefenseGenes;
import com.syletro.genemutation.gene.EnderBodyGene;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.MaceItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Applies the defense genes to non-player entities when they take damage.
 */
@Mixin(LivingEntity.class)
public abstract class MobDefenseMixin extends Entity {

    /**
     * Exists only because the class extends Entity; it is not invoked at runtime.
     */
    private MobDefenseMixin(EntityType<?> type, Level level) {
        super(type, level);
    }

    /**
     * argsOnly limits the target to method parameters. The float returned here replaces the damage
     * the method goes on to use.
     */
    @ModifyVariable(method = "hurtServer", at = @At("HEAD"), argsOnly = true)
    private float reduceDamage(float damage, ServerLevel serverLevel, DamageSource source) {
        // Zero or negative damage passes through without any teleport or deflect roll.
        if (damage <= 0) return damage;

        // Skip defense for player entities
        if ((Object) this instanceof Player) return damage;

        // EnderBody gene: teleport randomly on hit
        double enderChance = EnderBodyGene.getTeleportChance();
        // The teleport is independent of what follows: the hit still lands, with whatever damage
        // the later steps return.
        if (enderChance > 0) {
            double roll = serverLevel.getRandom().nextDouble();
            // Every roll is logged at info level while the chance is positive.
            GeneMutation.LOGGER.info("EnderBody: chance={}, roll={}, trigger={}",
                    enderChance, roll, roll < enderChance);
            if (roll < enderChance) {
                randomTeleportLikeEnderman((LivingEntity) (Object) this, serverLevel, serverLevel.getRandom());
            }
        }

        // Reflection needs the direct entity to be a Projectile. Otherwise the roll is wasted and
        // damage falls through to the reductions below.
        if (source.is(DamageTypeTags.IS_PROJECTILE) && DefenseGenes.getArrowReflectChance() > 0) {
            if (serverLevel.getRandom().nextDouble() < DefenseGenes.getArrowReflectChance()) {
                if (source.getDirectEntity() instanceof net.minecraft.world.entity.projectile.Projectile projectile) {
                    projectile.deflect(net.minecraft.world.entity.projectile.ProjectileDeflection.REVERSE,
                            (LivingEntity) (Object) this, null, true);
                    // Returning zero makes the hit deal no damage once the projectile has been
                    // reversed.
                    return 0.0f;
                }
            }
        }

        // Tag checks run in this order and the first match returns. A source in several of these
        // tags gets only the first one's reduction.
        if (source.is(DamageTypeTags.IS_FIRE)) {
            return applyReduction(damage, DefenseGenes.getFireReduction());
        }

        if (source.is(DamageTypeTags.WITCH_RESISTANT_TO)) {
            return applyReduction(damage, DefenseGenes.getMagicReduction());
        }

        if (source.is(DamageTypeTags.IS_FALL)) {
            return applyReduction(damage, DefenseGenes.getFallReduction());
        }

        // Mace smash damage and a held mace (checked below) both use the hammer reduction.
        if (source.is(DamageTypeTags.IS_MACE_SMASH)) {
            return applyReduction(damage, DefenseGenes.getHammerReduction());
        }

        if (source.is(DamageTypeTags.IS_EXPLOSION)) {
            return applyReduction(damage, DefenseGenes.getExplosionReduction());
        }

        // getEntity is the responsible entity, so projectile damage that was not reflected is
        // judged by the shooter's held item. A bow matches none of these checks and passes
        // unchanged.
        if (source.getEntity() instanceof LivingEntity attacker) {
            net.minecraft.world.item.ItemStack weapon = attacker.getMainHandItem();

            if (weapon.is(ItemTags.SWORDS)) {
                return applyReduction(damage, DefenseGenes.getSwordReduction());
            }

            if (weapon.is(ItemTags.SPEARS)) {
                return applyReduction(damage, DefenseGenes.getSpearReduction());
            }

            if (weapon.getItem() instanceof MaceItem) {
                return applyReduction(damage, DefenseGenes.getHammerReduction());
            }

            if (weapon.getItem() instanceof TridentItem) {
                return applyReduction(damage, DefenseGenes.getTridentReduction());
            }

            if (weapon.is(ItemTags.AXES) || weapon.is(ItemTags.PICKAXES)
                    || weapon.is(ItemTags.SHOVELS) || weapon.is(ItemTags.HOES)) {
                return applyReduction(damage, DefenseGenes.getToolReduction());
            }
        }

        return damage;
    }

    /**
     * Example: damage 8 with ratio 0.25 gives 8 * 0.75 = 6.0. A ratio of zero or below leaves
     * damage untouched.
     */
    private static float applyReduction(float damage, double ratio) {
        if (ratio <= 0) return damage;
        return damage * (float) (1.0 - ratio);
    }

    /**
     * Randomly teleport the entity up to 5 blocks away in X/Z and -5 to +4 in Y,
     * similar to Enderman behavior. Skips the teleport if the ground found is water.
     */
    private static void randomTeleportLikeEnderman(LivingEntity entity, ServerLevel level,
                                                   net.minecraft.util.RandomSource random) {
        double radius = 5.0;
        double x = entity.getX() + (random.nextDouble() - 0.5D) * radius * 2;
        // The Y offset is a whole number. For example, nextInt returning 7 gives 7 - 5 = +2.
        double y = entity.getY() + (random.nextInt((int) radius * 2) - radius);
        double z = entity.getZ() + (random.nextDouble() - 0.5D) * radius * 2;

        net.minecraft.core.BlockPos.MutableBlockPos pos =
                new net.minecraft.core.BlockPos.MutableBlockPos(x, y, z);
        // Walks down from the random point to the first motion-blocking block. It stops at the
        // world's minimum Y, where the check below then fails on a non-solid block.
        while (pos.getY() > level.getMinY()
                && !level.getBlockState(pos).blocksMotion()) {
            pos.move(net.minecraft.core.Direction.DOWN);
        }
        net.minecraft.world.level.block.state.BlockState blockState = level.getBlockState(pos);
        if (blockState.blocksMotion()
                && !blockState.getFluidState().is(net.minecraft.tags.FluidTags.WATER)) {
            // Passes the original random point, not the found ground position, to randomTeleport.
            entity.randomTeleport(x, y, z, true);
            // The sound plays at xo/yo/zo, the entity's previous-tick coordinates.
            level.playSound(null, entity.xo, entity.yo, entity.zo,
                    SoundEvents.ENDERMAN_TELEPORT, entity.getSoundSource(), 1.0F, 1.0F);
        }
    }
}
