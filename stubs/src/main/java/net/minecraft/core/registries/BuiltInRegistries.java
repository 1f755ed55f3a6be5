// Stand-in for the game's BuiltInRegistries, with the few enchantments the world offers.
package net.minecraft.core.registries;

import java.util.List;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM);
    public static final Registry<Block> BLOCK = new Registry<>(Registries.BLOCK);
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new Registry<>(Registries.BLOCK_ENTITY_TYPE);
    public static final Registry<MenuType<?>> MENU = new Registry<>(Registries.MENU);
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = new Registry<>(Registries.DATA_COMPONENT_TYPE);
    /**
     * Enchantments are built-ins here, with just the set registered below and their max levels; in
     * the game they are a data-driven registry, not part of BuiltInRegistries.
     */
    public static final Registry<Enchantment> ENCHANTMENT = new Registry<>(Registries.ENCHANTMENT);
    private static final List<Registry<?>> ALL = List.of(ITEM, BLOCK, BLOCK_ENTITY_TYPE, MENU, DATA_COMPONENT_TYPE, ENCHANTMENT);

    static {
        String[] names = {"protection", "sharpness", "unbreaking", "fire_aspect", "knockback", "thorns", "mending"};
        int[] maxLevels = {4, 5, 3, 2, 2, 3, 1};
        for (int i = 0; i < names.length; i++) {
            Registry.register(ENCHANTMENT, Identifier.withDefaultNamespace(names[i]), new Enchantment(maxLevels[i]));
        }
    }

    public static Registry<?> byKey(ResourceKey<?> key) {
        return ALL.stream().filter(r -> r.key().equals(key)).findFirst().orElse(null);
    }
}
