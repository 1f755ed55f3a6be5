// Stand-in for the game's LivingEntity: attributes, health, effects, equipment, hurt and death.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class LivingEntity extends Entity {
    private final Map<Holder<Attribute>, AttributeInstance> attributes = new LinkedHashMap<>();
    private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private float health;
    private boolean dead;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
        super(type, level);
        for (Holder<Attribute> attribute : Attributes.ALL) {
            attributes.put(attribute, new AttributeInstance(type.getAttributeDefault(attribute)));
        }
        health = getMaxHealth();
    }

    public AttributeInstance getAttribute(Holder<Attribute> attribute) {
        return attributes.get(attribute);
    }

    public double getAttributeValue(Holder<Attribute> attribute) {
        return attributes.get(attribute).getValue();
    }

    public float getMaxHealth() {
        return (float) getAttributeValue(Attributes.MAX_HEALTH);
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.clamp(health, 0f, getMaxHealth());
    }

    public boolean isDeadOrDying() {
        return dead || health <= 0;
    }

    public boolean addEffect(MobEffectInstance instance) {
        // Replaces any instance of the same effect and always returns true, while the game merges
        // with an existing instance and can refuse the effect.
        effects.put(instance.getEffect(), instance);
        return true;
    }

    public MobEffectInstance getEffect(Holder<MobEffect> effect) {
        return effects.get(effect);
    }

    public Map<Holder<MobEffect>, MobEffectInstance> getActiveEffectsMap() {
        return effects;
    }

    public ItemStack getItemBySlot(EquipmentSlot slot) {
        return equipment.getOrDefault(slot, ItemStack.EMPTY);
    }

    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        equipment.put(slot, stack);
    }

    public ItemStack getMainHandItem() {
        return getItemBySlot(EquipmentSlot.MAINHAND);
    }

    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
        if (isDeadOrDying() || amount <= 0) return false;
        // Health drops by the full amount here, with none of the armour, resistance or
        // invulnerability time that the game applies.
        setHealth(getHealth() - amount);
        if (getHealth() <= 0) die(source);
        return true;
    }

    public void die(DamageSource source) {
        if (!dead) {
            dead = true;
            // Removes the entity at once, while the game keeps a dying entity for its death
            // animation and drops its loot.
            discard();
        }
    }

    // Moves down from the given point to the first spot above a solid block, as an enderman's
    // teleport does; fails on a spot inside a block or with nothing solid below.
    public boolean randomTeleport(double x, double y, double z, boolean particles) {
        Level level = level();
        BlockPos pos = BlockPos.containing(x, y, z);
        while (pos.getY() > level.getMinY() && !level.getBlockState(pos.below()).blocksMotion()) {
            pos = pos.below();
        }
        if (level.getBlockState(pos).blocksMotion() || !level.getBlockState(pos.below()).blocksMotion()) return false;
        teleportTo(x, pos.getY(), z);
        return true;
    }
}
