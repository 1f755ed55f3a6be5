// Stand-in for the game's ItemTags.
package net.minecraft.tags;

import net.minecraft.world.item.Item;

public class ItemTags {
    /**
     * Unlike the game's keys, these carry no registry.
     */
    public static final TagKey<Item> SWORDS = TagKey.create("swords");
    public static final TagKey<Item> AXES = TagKey.create("axes");
    public static final TagKey<Item> PICKAXES = TagKey.create("pickaxes");
    public static final TagKey<Item> SHOVELS = TagKey.create("shovels");
    public static final TagKey<Item> HOES = TagKey.create("hoes");
    public static final TagKey<Item> SPEARS = TagKey.create("spears");
}
