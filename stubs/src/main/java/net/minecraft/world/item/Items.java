// Stand-in for the game's Items: the vanilla items the mod and its jobs use, with their tags.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.ItemTags;
import net.minecraft.tags.TagKey;

/**
 * Each tool here gets only stacksTo(1) and at most the one tag passed in; in the game these items
 * also carry durability and attack attributes and sit in more tags than one.
 */
public class Items {
    public static final Item AIR = item("air", new Item(new Item.Properties()));
    public static final Item QUARTZ = item("quartz", new Item(new Item.Properties()));
    public static final Item SPYGLASS = item("spyglass", new SpyglassItem(new Item.Properties().stacksTo(1)));
    public static final Item MACE = item("mace", new MaceItem(new Item.Properties().stacksTo(1)));
    public static final Item TRIDENT = item("trident", new TridentItem(new Item.Properties().stacksTo(1)));
    public static final Item IRON_PICKAXE = tool("iron_pickaxe", ItemTags.PICKAXES);
    /**
     * Armour here is a plain Item with no tag, while in the game it has equipment data and is
     * listed in the armour tags.
     */
    public static final Item LEATHER_CHESTPLATE = tool("leather_chestplate", null);
    public static final Item LEATHER_LEGGINGS = tool("leather_leggings", null);
    public static final Item LEATHER_HELMET = tool("leather_helmet", null);
    public static final Item LEATHER_BOOTS = tool("leather_boots", null);
    public static final Item CHAINMAIL_CHESTPLATE = tool("chainmail_chestplate", null);
    public static final Item CHAINMAIL_LEGGINGS = tool("chainmail_leggings", null);
    public static final Item CHAINMAIL_HELMET = tool("chainmail_helmet", null);
    public static final Item CHAINMAIL_BOOTS = tool("chainmail_boots", null);
    public static final Item GOLDEN_CHESTPLATE = tool("golden_chestplate", null);
    public static final Item GOLDEN_LEGGINGS = tool("golden_leggings", null);
    public static final Item GOLDEN_HELMET = tool("golden_helmet", null);
    public static final Item GOLDEN_BOOTS = tool("golden_boots", null);
    public static final Item IRON_CHESTPLATE = tool("iron_chestplate", null);
    public static final Item IRON_LEGGINGS = tool("iron_leggings", null);
    public static final Item IRON_HELMET = tool("iron_helmet", null);
    public static final Item IRON_BOOTS = tool("iron_boots", null);
    public static final Item DIAMOND_CHESTPLATE = tool("diamond_chestplate", null);
    public static final Item DIAMOND_LEGGINGS = tool("diamond_leggings", null);
    public static final Item DIAMOND_HELMET = tool("diamond_helmet", null);
    public static final Item DIAMOND_BOOTS = tool("diamond_boots", null);
    public static final Item NETHERITE_CHESTPLATE = tool("netherite_chestplate", null);
    public static final Item NETHERITE_LEGGINGS = tool("netherite_leggings", null);
    public static final Item NETHERITE_HELMET = tool("netherite_helmet", null);
    public static final Item NETHERITE_BOOTS = tool("netherite_boots", null);
    public static final Item WOODEN_SWORD = tool("wooden_sword", ItemTags.SWORDS);
    public static final Item WOODEN_AXE = tool("wooden_axe", ItemTags.AXES);
    public static final Item WOODEN_SPEAR = tool("wooden_spear", ItemTags.SPEARS);
    public static final Item GOLDEN_SWORD = tool("golden_sword", ItemTags.SWORDS);
    public static final Item GOLDEN_AXE = tool("golden_axe", ItemTags.AXES);
    public static final Item GOLDEN_SPEAR = tool("golden_spear", ItemTags.SPEARS);
    public static final Item STONE_SWORD = tool("stone_sword", ItemTags.SWORDS);
    public static final Item STONE_AXE = tool("stone_axe", ItemTags.AXES);
    public static final Item STONE_SPEAR = tool("stone_spear", ItemTags.SPEARS);
    public static final Item IRON_SWORD = tool("iron_sword", ItemTags.SWORDS);
    public static final Item IRON_AXE = tool("iron_axe", ItemTags.AXES);
    public static final Item IRON_SPEAR = tool("iron_spear", ItemTags.SPEARS);
    public static final Item DIAMOND_SWORD = tool("diamond_sword", ItemTags.SWORDS);
    public static final Item DIAMOND_AXE = tool("diamond_axe", ItemTags.AXES);
    public static final Item DIAMOND_SPEAR = tool("diamond_spear", ItemTags.SPEARS);
    public static final Item NETHERITE_SWORD = tool("netherite_sword", ItemTags.SWORDS);
    public static final Item NETHERITE_AXE = tool("netherite_axe", ItemTags.AXES);
    public static final Item NETHERITE_SPEAR = tool("netherite_spear", ItemTags.SPEARS);

    private static Item tool(String name, TagKey<Item> tag) {
        Item item = new Item(new Item.Properties().stacksTo(1));
        if (tag != null) item.tags.add(tag);
        return item(name, item);
    }

    private static Item item(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, Identifier.withDefaultNamespace(name), item);
    }
}
