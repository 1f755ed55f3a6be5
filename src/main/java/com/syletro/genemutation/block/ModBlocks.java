package com.syletro.genemutation.block;

import com.syletro.GeneMutation;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * 模组方块注册类，每个方块同时注册其方块物品。
 */
public class ModBlocks {
    public static final Block DEGENERATING_TABLE =
            register("degenerating_table", new DegeneratingTableBlock(Block.Properties.of()));

    private static Block register(String name, Block block) {
        Registry.register(BuiltInRegistries.BLOCK, GeneMutation.id(name), block);
        Registry.register(BuiltInRegistries.ITEM, GeneMutation.id(name), new BlockItem(block, new Item.Properties()));
        return block;
    }

    /**
     * 调用以触发此类的静态初始化。
     */
    public static void initialize() {
    }
}
