// Stand-in for the game's Block: its default state, collision and use.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;

public class Block {
    private final BlockState defaultState;

    /**
     * Each block here has a single state and keeps only collision and fluid from its properties,
     * while game blocks can have many states.
     */
    public Block(Properties properties) {
        this.defaultState = new BlockState(this, properties.hasCollision, properties.fluid);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    // Lets BlockState reach the protected use, as the game's block behaviour does.
    public static InteractionResult use(BlockState state, Level level, Player player, BlockHitResult hit) {
        return state.getBlock().useWithoutItem(state, level, hit.getBlockPos(), player, hit);
    }

    public static class Properties {
        private boolean hasCollision = true;
        private FluidState fluid = FluidState.EMPTY;

        public static Properties of() {
            return new Properties();
        }

        public Properties noCollision() {
            hasCollision = false;
            return this;
        }

        public Properties liquid(FluidState fluid) {
            this.fluid = fluid;
            return noCollision();
        }
    }
}
