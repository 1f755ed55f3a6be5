// Stand-in for the game's EntityType: makes entities of a kind, with their size and attribute defaults.
package net.minecraft.world.entity;

import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

public class EntityType<T extends Entity> {
    public static final EntityType<Zombie> ZOMBIE = new EntityType<>(Zombie::new, 0.6f, 1.95f,
            Map.of(Attributes.ATTACK_DAMAGE, 3.0, Attributes.MOVEMENT_SPEED, 0.23));
    /**
     * With a null factory, create on this type throws here, whereas the game's player type creates
     * nothing.
     */
    public static final EntityType<Player> PLAYER = new EntityType<>(null, 0.6f, 1.8f,
            Map.of(Attributes.ATTACK_DAMAGE, 1.0, Attributes.MOVEMENT_SPEED, 0.1));
    public static final EntityType<ItemEntity> ITEM = new EntityType<>(null, 0.25f, 0.25f, Map.of());
    public static final EntityType<Projectile> ARROW = new EntityType<>(Projectile::new, 0.5f, 0.5f, Map.of());

    private final EntityFactory<T> factory;
    private final float width;
    private final float height;
    private final Map<Holder<Attribute>, Double> attributeDefaults;

    public EntityType(EntityFactory<T> factory, float width, float height, Map<Holder<Attribute>, Double> attributeDefaults) {
        this.factory = factory;
        this.width = width;
        this.height = height;
        this.attributeDefaults = attributeDefaults;
    }

    public T create(Level level) {
        return factory.create(this, level);
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public double getAttributeDefault(Holder<Attribute> attribute) {
        // Defaults come from a map on the type here, while the game keeps attribute defaults apart
        // from the type, per entity type.
        return attributeDefaults.getOrDefault(attribute, attribute.value().defaultValue());
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }
}
