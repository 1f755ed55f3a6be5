package com.syletro.genemutation.item;

import com.syletro.GeneMutation;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;

/**
 * 模组物品注册类。
 */
public class ModItems {
    public static final Item GENE_ITEM = register("gene_item", new Item(new Item.Properties()));
    public static final Item STUDIED_GENE_ITEM = register("studied_gene", new Item(new Item.Properties()));
    public static final Item DEGENERATED_GENE_FRAGMENT =
            register("degenerated_gene_fragment", new DegeneratedGeneFragment(new Item.Properties()));

    private static Item register(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, GeneMutation.id(name), item);
    }

    /**
     * 调用以触发此类的静态初始化。
     */
    public static void initialize() {
    }
}
