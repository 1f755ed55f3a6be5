// Stand-in for the game's DataComponents: the built-in item stack components.
package net.minecraft.core.component;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.component.ItemLore;

public class DataComponents {
    public static final DataComponentType<ItemLore> LORE = Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE,
            Identifier.withDefaultNamespace("lore"), DataComponentType.<ItemLore>builder().build());
}
