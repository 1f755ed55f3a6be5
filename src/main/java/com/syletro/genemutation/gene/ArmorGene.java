/*
 * Defines the armor gene and the helpers that dress a mob in armor whose amount, material tier and
 * enchantments grow with a degree. The gene moves its degree in steps of three times the rate. It
 * copies the integer part of each new degree into a static cache shared by all instances.
 * equipArmor decides how many slots to fill and asks pickArmorForSlot for a piece for each empty
 * slot. Once the degree is at least 10, it also passes stacks through enchantStack.
 */
package com.syletro.genemutation.gene;

import com.syletro.GeneMutation;
import com.syletro.genemutation.config.Config;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;

public class ArmorGene extends Gene {
    private static final double MULTIPLIER = 3.0;
    /**
     * Static, so the last degree set on any armor gene instance wins.
     */
    private static int cachedDegree = 0;

    /**
     * This order decides which slots are filled first and matches the item order inside each
     * ARMOR_TIERS list and the indexes in pickArmorForSlot.
     */
    private static final EquipmentSlot[] ARMOR_SLOTS = {
        EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.HEAD, EquipmentSlot.FEET
    };

    // Materials ordered by tier: leather → chainmail → gold → iron → diamond → netherite
    private static final List<List<Item>> ARMOR_TIERS = List.of(
        // Leather (tier 0)
        List.of(
            Items.LEATHER_CHESTPLATE, Items.LEATHER_LEGGINGS,
            Items.LEATHER_HELMET, Items.LEATHER_BOOTS
        ),
        // Chainmail (tier 1)
        List.of(
            Items.CHAINMAIL_CHESTPLATE, Items.CHAINMAIL_LEGGINGS,
            Items.CHAINMAIL_HELMET, Items.CHAINMAIL_BOOTS
        ),
        // Golden (tier 2)
        List.of(
            Items.GOLDEN_CHESTPLATE, Items.GOLDEN_LEGGINGS,
            Items.GOLDEN_HELMET, Items.GOLDEN_BOOTS
        ),
        // Iron (tier 3)
        List.of(
            Items.IRON_CHESTPLATE, Items.IRON_LEGGINGS,
            Items.IRON_HELMET, Items.IRON_BOOTS
        ),
        // Diamond (tier 4)
        List.of(
            Items.DIAMOND_CHESTPLATE, Items.DIAMOND_LEGGINGS,
            Items.DIAMOND_HELMET, Items.DIAMOND_BOOTS
        ),
        // Netherite (tier 5)
        List.of(
            Items.NETHERITE_CHESTPLATE, Items.NETHERITE_LEGGINGS,
            Items.NETHERITE_HELMET, Items.NETHERITE_BOOTS
        )
    );

    /**
     * The cap is read from Config when the gene is built, so later config changes leave an
     * existing instance's cap alone.
     */
    public ArmorGene() {
        super(GeneMutation.id("armor"), Config.getInstance().getMaxArmorDegree());
    }

    @Override
    public double tryMutate(double currentDegree, double configRate) {
        // Example: degree 98 with rate 1 gives 101, which the cap cuts to 100 at the default max.
        return Math.min(currentDegree + configRate * MULTIPLIER, getMaxMutationalDegree());
    }

    @Override
    protected void onDegreeChanged(double newDegree) {
        // Truncates, e.g. 12.9 becomes 12.
        cachedDegree = (int) newDegree;
    }

    @Override
    public double getDegenerateDegree(double rate) {
        // Ignores the current degree and returns a fixed step, e.g. 3.0 for rate 1.
        return rate * MULTIPLIER;
    }

    public static int getCachedDegree() {
        return cachedDegree;
    }

    /**
     * Equip a mob with armor based on degree. Higher degree = better armor and more
     * enchantments.
     */
    public static void equipArmor(Mob mob, int degree, RandomSource random,
                                   RegistryAccess registry) {
        // A zero or negative degree leaves the mob untouched.
        if (degree <= 0) return;

        // nextInt excludes its bound, so degrees 1 to 4 give bound 1 and always 0 slots, and
        // degree 15 gives 0 to 3. All four slots become possible only from degree 20, where the
        // bound is 5.
        int slotsToEquip = Math.min(4, random.nextInt(Math.max(1, degree / 5 + 1)));

        // Slots are taken in ARMOR_SLOTS order, so a chestplate comes before leggings, helmet and
        // boots.
        for (int i = 0; i < slotsToEquip && i < ARMOR_SLOTS.length; i++) {
            EquipmentSlot slot = ARMOR_SLOTS[i];
            // Occupied slots keep their item and drop chance but still use up one of the
            // slotsToEquip.
            if (!mob.getItemBySlot(slot).isEmpty()) {
                // Enhance existing armor with enchantments if degree is high enough
                if (degree >= 10) {
                    // Enchants a copy of the worn stack and puts the result back in the slot.
                    mob.setItemSlot(slot, enchantStack(mob.getItemBySlot(slot).copy(), degree, random, registry));
                }
                continue;
            }

            ItemStack armor = pickArmorForSlot(slot, degree, random);
            if (degree >= 10) {
                armor = enchantStack(armor, degree, random, registry);
            }
            mob.setItemSlot(slot, armor);
            // Generated pieces get drop chance 0, so they are not dropped.
            mob.setDropChance(slot, 0.0f);
        }
    }

    public static ItemStack pickArmorForSlot(EquipmentSlot slot,
                                              int degree,
                                              RandomSource random) {
        // Any slot other than the four armor slots, such as a hand slot, throws.
        int slotIndex = switch (slot) {
            case CHEST -> 0;
            case LEGS -> 1;
            case HEAD -> 2;
            case FEET -> 3;
            default -> throw new IllegalArgumentException("Invalid slot: " + slot);
        };

        // Map a random roll in [0, degree] to tier (0-5)
        // roll 0-14: leather
        // roll 15-29: chain or gold
        // roll 30-39: iron
        // roll 40-49: diamond
        // roll 50+: netherite
        int roll = random.nextInt(Math.max(1, degree + 1));
        // roll is uniform over 0 to degree, so degree 35 gives leather 15/36, chain or gold 15/36
        // and iron 6/36 of the time; netherite needs degree 50 or more.
        int tier;
        if (roll >= 50) tier = 5; // netherite
        else if (roll >= 40) tier = 4; // diamond
        else if (roll >= 30) tier = 3; // iron
        else if (roll >= 15) tier = random.nextBoolean() ? 2 : 1; // gold or chain
        else tier = 0; // leather

        return new ItemStack(ARMOR_TIERS.get(tier).get(slotIndex));
    }

    public static ItemStack enchantStack(ItemStack stack,
                                          int degree,
                                          RandomSource random,
                                          RegistryAccess registry) {
        // Integer math: degree 10 gives level 5 and one pass; degree 55 gives level 5 + 1125/90 =
        // 17 and 1 + 180/90 = 3 passes; degree 100 gives level 30 and 5 passes.
        int enchantLevel = 5 + (degree - 10) * 25 / 90;
        int enchantCount = 1 + (degree - 10) * 4 / 90;

        // The candidate pool is the whole enchantment registry.
        var allEnchantments =
            registry.lookupOrThrow(Registries.ENCHANTMENT)
                .listElements().toList();

        for (int i = 0; i < enchantCount; i++) {
            // A fresh stream is built on each pass because a Stream can be consumed only once; the
            // cast widens each registry reference to Holder<Enchantment>.
            stack = EnchantmentHelper.enchantItem(
                random, stack, enchantLevel,
                allEnchantments.stream().map(h -> (Holder<Enchantment>) h));
            // Each later pass uses a level 3 to 7 higher, since nextInt(5) yields 0 to 4.
            enchantLevel += 3 + random.nextInt(5);
        }

        return stack;
    }
}
