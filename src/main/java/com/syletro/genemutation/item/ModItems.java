/*
 * Registers three items under the mod's namespace as static fields, so loading the class registers
 * them in field order. Two are plain items, and the fragment uses its own DegeneratedGeneFragment
 * class.
 */
package com.syletro.genemutation.item;

import com.syletro.GeneMutation;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;

/**
 * Registers the mod's items.
 */
public class ModItems {
    public static final Item GENE_ITEM = register("gene_item", new Item(new Item.Properties()));
    public static final Item STUDIED_GENE_ITEM = register("studied_gene", new Item(new Item.Properties()));
    public static final Item DEGENERATED_GENE_FRAGMENT =
            register("degenerated_gene_fragment", new DegeneratedGeneFragment(new Item.Properties()));

    private static Item register(String name, Item item) {
        // Registry.register returns the value it stored, so each field holds the registered
        // instance.
        return Registry.register(BuiltInRegistries.ITEM, GeneMutation.id(name), item);
    }

    /**
     * Loads this class, which registers the items.
     */
    public static void initialize() {
    }
}
