/*
 * Registers the degenerating table in the block registry and a plain block item for it in the item
 * registry, both under one id from GeneMutation.id. The static field's initializer does the
 * registering when the class loads.
 */
package com.syletro.genemutation.block;

import com.syletro.GeneMutation;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Registers the mod's blocks, each with its block item.
 */
public class ModBlocks {
    public static final Block DEGENERATING_TABLE =
            register("degenerating_table", new DegeneratingTableBlock(Block.Properties.of()));

    /**
     * Returns the block it was given, so the field holds the registered instance.
     */
    private static Block register(String name, Block block) {
        Registry.register(BuiltInRegistries.BLOCK, GeneMutation.id(name), block);
        Registry.register(BuiltInRegistries.ITEM, GeneMutation.id(name), new BlockItem(block, new Item.Properties()));
        return block;
    }

    /**
     * Loads this class, which registers the blocks.
     */
    public static void initialize() {
    }
}
