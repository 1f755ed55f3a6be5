// Stand-in for the game's Blocks: air, stone and water.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.material.FluidState;

public class Blocks {
    public static final Block AIR = block("air", Block.Properties.of().noCollision());
    public static final Block STONE = block("stone", Block.Properties.of());
    /**
     * Water is a plain Block here, not the game's liquid block.
     */
    public static final Block WATER = block("water", Block.Properties.of().liquid(FluidState.WATER));

    private static Block block(String name, Block.Properties properties) {
        return Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace(name), new Block(properties));
    }
}
