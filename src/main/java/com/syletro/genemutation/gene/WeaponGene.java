/*
 * Weapon gene that steps by three times the configured rate, up to its maximum, and caches the
 * whole-number degree for getCachedDegree. equipWeapon uses a degree to arm a mob. An empty main
 * hand gets a weapon from pickWeapon, and at degree 10 or more the item in hand is also enchanted
 * through ArmorGene.enchantStack.
 */
package com.syletro.genemutation.gene;

import com.syletro.GeneMutation;
import com.syletro.genemutation.config.Config;

import java.util.List;

import net.minecraft.core.RegistryAccess;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class WeaponGene extends Gene {
    private static final double MULTIPLIER = 3.0;
    private static int cachedDegree = 0;

    /**
     * Five tiers, indexed 0 to 4 by pickWeapon; a weapon is picked uniformly from within its tier.
     */
    private static final List<List<Item>> WEAPON_TIERS = List.of(
        List.of(Items.WOODEN_SWORD, Items.WOODEN_AXE,
            Items.GOLDEN_SWORD, Items.GOLDEN_AXE,
            Items.WOODEN_SPEAR, Items.GOLDEN_SPEAR),
        List.of(Items.STONE_SWORD, Items.STONE_AXE, Items.STONE_SPEAR),
        List.of(Items.IRON_SWORD, Items.IRON_AXE, Items.IRON_SPEAR),
        List.of(Items.DIAMOND_SWORD, Items.DIAMOND_AXE,
            Items.DIAMOND_SPEAR, Items.TRIDENT),
        List.of(Items.NETHERITE_SWORD, Items.NETHERITE_AXE, Items.NETHERITE_SPEAR)
    );

    public WeaponGene() {
        super(GeneMutation.id("weapon"), Config.getInstance().getMaxWeaponDegree());
    }

    @Override
    public double tryMutate(double currentDegree, double configRate) {
        return Math.min(currentDegree + configRate * MULTIPLIER, getMaxMutationalDegree());
    }

    @Override
    protected void onDegreeChanged(double newDegree) {
        // Truncated, so 9.7 caches 9, which is below the enchanting threshold of 10 in
        // equipWeapon.
        cachedDegree = (int) newDegree;
    }

    @Override
    public double getDegenerateDegree(double rate) {
        return rate * MULTIPLIER;
    }

    public static int getCachedDegree() {
        return cachedDegree;
    }

    public static void equipWeapon(Mob mob, int degree, RandomSource random,
                                   RegistryAccess registryAccess) {
        // A degree of 0 or below leaves the mob untouched.
        if (degree <= 0) return;
        EquipmentSlot slot = EquipmentSlot.MAINHAND;

        ItemStack current = mob.getItemBySlot(slot);
        if (current.isEmpty()) {
            ItemStack weapon = pickWeapon(degree, random);
            if (degree >= 10) {
                weapon = ArmorGene.enchantStack(weapon, degree, random, registryAccess);
            }
            mob.setItemSlot(slot, weapon);
            // Only a weapon granted here gets drop chance 0; an item the mob already held keeps
            // its own drop chance.
            mob.setDropChance(slot, 0);
        } else if (degree >= 10) {
            // The existing weapon is copied and enchanted, and the copy replaces it in the slot.
            ItemStack copy = current.copy();
            ItemStack enchanted = ArmorGene.enchantStack(copy, degree, random, registryAccess);
            mob.setItemSlot(slot, enchanted);
        }
    }

    public static ItemStack pickWeapon(int degree, RandomSource random) {
        // The roll is uniform over 0..degree; Math.max keeps the bound at least 1, so a degree of
        // 0 or less always rolls 0.
        int roll = random.nextInt(Math.max(1, degree + 1));
        int tier;
        // Thresholds are 15, 30, 40 and 50. At degree 20, rolls 15 to 20 (6 of 21) reach tier 1
        // and the rest give tier 0; tier 4 needs a degree of at least 50.
        if (roll >= 50) tier = 4;
        else if (roll >= 40) tier = 3;
        else if (roll >= 30) tier = 2;
        else if (roll >= 15) tier = 1;
        else tier = 0;

        List<Item> pool = WEAPON_TIERS.get(tier);
        return new ItemStack(pool.get(random.nextInt(pool.size())));
    }
}
