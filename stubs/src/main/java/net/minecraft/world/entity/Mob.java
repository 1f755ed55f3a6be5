// Stand-in for the game's Mob: equipment drop chances, randomness and the melee attack.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
    private final Map<EquipmentSlot, Float> dropChances = new EnumMap<>(EquipmentSlot.class);
    private final RandomSource random = RandomSource.create();

    protected Mob(EntityType<? extends Mob> type, Level level) {
        super(type, level);
    }

    public RandomSource getRandom() {
        return random;
    }

    public void setDropChance(EquipmentSlot slot, float chance) {
        dropChances.put(slot, chance);
    }

    public float getDropChance(EquipmentSlot slot) {
        return dropChances.getOrDefault(slot, 0.085f);
    }

    public boolean doHurtTarget(ServerLevel level, Entity target) {
        float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
        // Deals only the attack damage, while the game's attack also adds enchantment effects and
        // knockback.
        boolean hurt = target.hurtServer(level, level.damageSources().mobAttack(this), damage);
        return hurt;
    }
}
