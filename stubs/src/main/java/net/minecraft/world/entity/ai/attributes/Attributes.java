// Stand-in for the game's Attributes: the attributes the mod changes.
package net.minecraft.world.entity.ai.attributes;

import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;

public class Attributes {
    public static final Holder<Attribute> MAX_HEALTH = attribute("max_health", 20.0);
    public static final Holder<Attribute> ATTACK_DAMAGE = attribute("attack_damage", 2.0);
    public static final Holder<Attribute> MOVEMENT_SPEED = attribute("movement_speed", 0.7);
    public static final Holder<Attribute> SCALE = attribute("scale", 1.0);
    public static final Holder<Attribute> KNOCKBACK_RESISTANCE = attribute("knockback_resistance", 0.0);
    /**
     * Only these five get an instance on each living entity here, while the game has many more
     * attributes.
     */
    public static final List<Holder<Attribute>> ALL = List.of(MAX_HEALTH, ATTACK_DAMAGE, MOVEMENT_SPEED, SCALE, KNOCKBACK_RESISTANCE);

    private static Holder<Attribute> attribute(String name, double defaultValue) {
        return new Holder.Reference<>(Identifier.withDefaultNamespace(name), new Attribute(name, defaultValue));
    }
}
