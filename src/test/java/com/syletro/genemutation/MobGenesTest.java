/*
 * Covers what gene degrees do to mobs: stat and equipment bonuses on spawn, and the armor, weapon,
 * enchantment and potion pickers called directly with fixed random sources. It also covers on-hit
 * effects, defense by damage type and by weapon, arrow deflection, ender-body teleports and the
 * gene drop on a player kill. Degrees are set with gene set commands, and zombies are created in
 * the overworld.
 */
package com.syletro.genemutation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syletro.genemutation.config.Config;
import com.syletro.genemutation.gene.ArmorGene;
import com.syletro.genemutation.gene.PotionGene;
import com.syletro.genemutation.gene.WeaponGene;
import com.syletro.genemutation.item.ModItems;

import java.util.List;
import java.util.Set;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.core.RegistryAccess;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class MobGenesTest {
    private Launcher game;
    private ServerLevel level;

    @BeforeEach
    void start() throws Exception {
        game = TestGame.start();
        level = game.server.overworld();
    }

    private void set(String... commands) {
        for (String command : commands) game.runCommand(command);
    }

    private Mob spawn() {
        // The tests expect the gene bonuses to be in place once the zombie has been added to the
        // level.
        Mob zombie = EntityType.ZOMBIE.create(level);
        level.addFreshEntity(zombie);
        return zombie;
    }

    /** A random source whose every roll is the given value. */
    private static RandomSource rolling(int roll, boolean coin) {
        return new RandomSource() {
            public int nextInt(int bound) {
                // Any roll is clamped to bound - 1, so a roll of 50 against a bound of 10 gives 9,
                // the last index.
                return Math.min(roll, bound - 1);
            }

            public double nextDouble() {
                return 0;
            }

            public boolean nextBoolean() {
                return coin;
            }
        };
    }

    @Test
    void spawnedMobsGetTheBonusesOfTheDegrees() {
        set("gene set health 20", "gene set strength 5", "gene set speed 10", "gene set mini 25",
                "gene set knockback_res 30", "gene set potion 5", "gene set armor 60", "gene set weapon 60");
        Mob zombie = spawn();
        // A zombie starts at 20 health and 3 attack damage, so health 20 gives 40 and strength 5
        // gives 8. Speed 10 lifts the base 0.23 to 0.33, mini 25 shrinks scale 1 to 0.75, and
        // knockback_res 30 gives 0.3.
        assertEquals(40, zombie.getMaxHealth());
        assertEquals(40, zombie.getHealth());
        assertEquals(8, zombie.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-9);
        assertEquals(0.33, zombie.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
        assertEquals(0.75, zombie.getAttributeValue(Attributes.SCALE), 1e-9);
        assertEquals(0.3, zombie.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE), 1e-9);
        assertFalse(zombie.getActiveEffectsMap().isEmpty());
        ItemStack weapon = zombie.getItemBySlot(EquipmentSlot.MAINHAND);
        assertTrue(weapon.isEnchanted());
        assertEquals(0, zombie.getDropChance(EquipmentSlot.MAINHAND));
    }

    @Test
    void armorFillsChestLegsHeadFeetInOrderAndTiersFollowTheRoll() {
        RegistryAccess registry = level.registryAccess();
        // These zombies are created but never added. Twenty seeded draws at degree 12 may fill at
        // most two slots.
        for (int seed = 0; seed < 20; seed++) {
            Mob zombie = EntityType.ZOMBIE.create(level);
            ArmorGene.equipArmor(zombie, 12, RandomSource.create(seed), registry);
            List<EquipmentSlot> order = List.of(EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.HEAD, EquipmentSlot.FEET);
            // Counts the filled slots, then checks that the first that many in chest, legs, head,
            // feet order are enchanted. Enchanted stacks are non-empty, so the filled slots must
            // form a prefix of that order.
            int filled = (int) order.stream().filter(s -> !zombie.getItemBySlot(s).isEmpty()).count();
            assertTrue(filled <= 2, "degree 12 equips at most 2 slots");
            for (int i = 0; i < filled; i++) {
                assertTrue(zombie.getItemBySlot(order.get(i)).isEnchanted());
                assertEquals(0, zombie.getDropChance(order.get(i)));
            }
        }
        // At degree 60, rolls of 50, 40 and 30 pick netherite, diamond and iron. A roll of 15
        // picks gold when the coin is true and chainmail when it is false, and 14 picks leather.
        assertSame(Items.NETHERITE_HELMET, ArmorGene.pickArmorForSlot(EquipmentSlot.HEAD, 60, rolling(50, true)).getItem());
        assertSame(Items.DIAMOND_BOOTS, ArmorGene.pickArmorForSlot(EquipmentSlot.FEET, 60, rolling(40, true)).getItem());
        assertSame(Items.IRON_LEGGINGS, ArmorGene.pickArmorForSlot(EquipmentSlot.LEGS, 60, rolling(30, true)).getItem());
        assertSame(Items.GOLDEN_CHESTPLATE, ArmorGene.pickArmorForSlot(EquipmentSlot.CHEST, 60, rolling(15, true)).getItem());
        assertSame(Items.CHAINMAIL_CHESTPLATE, ArmorGene.pickArmorForSlot(EquipmentSlot.CHEST, 60, rolling(15, false)).getItem());
        assertSame(Items.LEATHER_CHESTPLATE, ArmorGene.pickArmorForSlot(EquipmentSlot.CHEST, 60, rolling(14, true)).getItem());
        // The second roll picks within the tier; here it is the tier's last item.
        assertSame(Items.NETHERITE_SPEAR, WeaponGene.pickWeapon(60, rolling(50, true)).getItem());
        // For weapons, a roll of 15 gives the stone spear and 14 the golden one.
        assertSame(Items.STONE_SPEAR, WeaponGene.pickWeapon(60, rolling(15, true)).getItem());
        assertSame(Items.GOLDEN_SPEAR, WeaponGene.pickWeapon(60, rolling(14, true)).getItem());
    }

    @Test
    void enchantCountGrowsWithDegreeAndEffectsAreCapped() {
        RegistryAccess registry = level.registryAccess();
        // With seed 1, degree 10 gives one enchantment and degree 100 gives five.
        assertEquals(1, ArmorGene.enchantStack(new ItemStack(Items.IRON_SWORD), 10, RandomSource.create(1), registry)
                .getEnchantments().size());
        assertEquals(5, ArmorGene.enchantStack(new ItemStack(Items.IRON_SWORD), 100, RandomSource.create(1), registry)
                .getEnchantments().size());
        // Even at degree 200, resistance stays at amplifier 3 or below and every other effect at 4
        // or below; degree 0 yields no effects.
        for (MobEffectInstance effect : PotionGene.generateEffects(200, RandomSource.create(3))) {
            assertTrue(effect.getAmplifier() <= (effect.getEffect() == MobEffects.RESISTANCE ? 3 : 4));
        }
        assertEquals(0, PotionGene.generateEffects(0, RandomSource.create(3)).length);
    }

    @Test
    void aLandedHitPoisonsWithersAndBurnsTheTarget() {
        set("gene set poison 10", "gene set wither 10", "gene set flame 6");
        Mob attacker = spawn();
        Mob target = spawn();
        // The hit must land. Poison and wither at 10 give 200 ticks and flame 6 gives 120, which
        // is 20 ticks per degree.
        assertTrue(attacker.doHurtTarget(level, target));
        assertEquals(200, target.getEffect(MobEffects.POISON).getDuration());
        assertEquals(200, target.getEffect(MobEffects.WITHER).getDuration());
        assertEquals(120, target.getRemainingFireTicks());
    }

    @Test
    void enderTouchSwapsPlacesSometimes() {
        set("gene set ender_touch 30");
        Mob attacker = spawn();
        Mob target = spawn();
        // Moving the target to x 1 makes a swap show as a change in the attacker's x.
        target.teleportTo(1, 0, 0);
        int swaps = 0;
        // Healing the target after each hit keeps every hit landing. 4000 hits at 30% give 1200,
        // and the bounds allow 120 either way. Two rolls would swap an odd number of times with
        // 0.3 × 0.7 + 0.7 × 0.3 = 0.42.
        for (int i = 0; i < 4000; i++) {
            double before = attacker.getX();
            attacker.doHurtTarget(level, target);
            target.setHealth(target.getMaxHealth());
            if (attacker.getX() != before) swaps++;
        }
        // One roll per landed hit: about 30%, not the 42% of a second roll that swaps back.
        assertTrue(swaps > 1080 && swaps < 1320, "swaps: " + swaps);
        // A target at 0 health takes no hit, so it must not swap.
        target.setHealth(0);
        for (int i = 0; i < 50; i++) {
            double before = attacker.getX();
            attacker.doHurtTarget(level, target);
            assertEquals(before, attacker.getX(), "a hit that does not land swaps nothing");
        }
    }

    @Test
    void defenseReducesByDamageTypeThenByWeaponButNotForPlayers() {
        set("gene set fire_res 50", "gene set sword_def 50", "gene set tool_def 25", "gene set trident_def 75",
                "gene set hammer_def 100");
        Mob mob = spawn();
        // fire_res 50 halves the 10 fire damage to 5, so 20 health drops to 15.
        mob.hurtServer(level, level.damageSources().onFire(), 10);
        assertEquals(15, mob.getHealth(), "fire halved");
        // The player takes the full 10 from the same fire.
        game.player.hurtServer(level, level.damageSources().onFire(), 10);
        assertEquals(10, game.player.getHealth(), "players take full damage");

        // Each row pairs a held item with the damage expected from an 8-point player attack. The
        // sword at 50% off gives 4, the axe and pickaxe at 25% off give 6, and the trident at 75%
        // off gives 2. The mace under hammer_def 100 gives 0, and quartz fits no category, so it
        // takes the full 8.
        Object[][] weapons = {{Items.IRON_SWORD, 4f}, {Items.IRON_AXE, 6f}, {Items.IRON_PICKAXE, 6f},
            {Items.TRIDENT, 2f}, {Items.MACE, 0f}, {Items.QUARTZ, 8f}};
        for (Object[] weapon : weapons) {
            // Inventory slot 0 is the player's selected hotbar slot by default, so this item is
            // the attacker's weapon.
            game.player.getInventory().setItem(0, new ItemStack((Item) weapon[0]));
            Mob target = spawn();
            target.hurtServer(level, level.damageSources().playerAttack(game.player), 8);
            assertEquals((float) weapon[1], 20 - target.getHealth(), 1e-5, weapon[0].toString());
        }
        // The first matching category wins: fire from a sword-holder takes only the fire reduction.
        game.player.getInventory().setItem(0, new ItemStack(Items.IRON_SWORD));
        Mob target = spawn();
        // The damage type is fire-tagged and comes from the sword-holding player. fire_res halves
        // 8 to 4, rather than the 2 both reductions together would give.
        target.hurtServer(level, new DamageSource(new DamageType("fire", Set.of(DamageTypeTags.IS_FIRE)),
                game.player, game.player), 8);
        assertEquals(4, 20 - target.getHealth(), 1e-5);
    }

    @Test
    void arrowDefenseDeflectsAndEnderBodyTeleportsOntoGround() {
        set("gene set arrow_def 100", "gene set ender_body 30");
        Mob mob = spawn();
        Projectile arrow = EntityType.ARROW.create(level);
        arrow.setOwner(game.player);
        arrow.setDeltaMovement(new net.minecraft.world.phys.Vec3(0, 0, 1));
        // arrow_def 100 blocks all 6 damage, gives the arrow to the mob and reverses its z
        // velocity from 1 to -1.
        mob.hurtServer(level, level.damageSources().arrow(arrow, game.player), 6);
        assertEquals(20, mob.getHealth());
        assertSame(mob, arrow.getOwner());
        assertEquals(-1, arrow.getDeltaMovement().z);

        int moves = 0;
        for (int i = 0; i < 100; i++) {
            double x = mob.getX(), z = mob.getZ();
            // Tiny magic hits give ender_body 30 its chance to teleport, and every teleport must
            // end at y 0.
            mob.hurtServer(level, level.damageSources().magic(), 0.01f);
            if (mob.getX() != x || mob.getZ() != z) {
                moves++;
                assertEquals(0, mob.getY(), "lands on the ground");
            }
        }
        assertTrue(moves > 0);
    }

    @Test
    void onlyMobsKilledByAPlayerDropAGene() {
        // With drop chance 1.0, only the player's kill drops a gene. The kill by a mob, a third
        // zombie spawned as the attacker, drops nothing.
        Config.getInstance().setGeneDropChance(1.0);
        Mob byPlayer = spawn();
        byPlayer.teleportTo(2, 0, 3);
        byPlayer.hurtServer(level, level.damageSources().playerAttack(game.player), 100);
        Mob byMob = spawn();
        byMob.hurtServer(level, level.damageSources().mobAttack(spawn()), 100);
        List<ItemEntity> drops = level.getAllEntities().stream()
                .filter(e -> e instanceof ItemEntity).map(e -> (ItemEntity) e).toList();
        assertEquals(1, drops.size());
        assertTrue(drops.get(0).getItem().is(ModItems.GENE_ITEM));
        // The gene drops at the victim's x of 2 and cannot be picked up at once.
        assertEquals(2, drops.get(0).getX());
        assertTrue(drops.get(0).hasPickUpDelay());
        // With the chance at 0.0, a player kill adds no drop, so the item count stays at 1.
        Config.getInstance().setGeneDropChance(0.0);
        Mob noLuck = spawn();
        noLuck.hurtServer(level, level.damageSources().playerAttack(game.player), 100);
        assertEquals(1, level.getAllEntities().stream().filter(e -> e instanceof ItemEntity).count(), "chance 0");
    }
}
