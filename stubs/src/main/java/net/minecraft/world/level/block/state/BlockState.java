// Stand-in for the game's BlockState.
package net.minecraft.world.level.block.state;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;

public class BlockState {
    private final Block block;
    private final boolean blocksMotion;
    private final FluidState fluid;

    /**
     * This state holds only its block, whether it blocks motion, and its fluid, while game states
     * also carry property values.
     */
    public BlockState(Block block, boolean blocksMotion, FluidState fluid) {
        this.block = block;
        this.blocksMotion = blocksMotion;
        this.fluid = fluid;
    }

    public Block getBlock() {
        return block;
    }

    public boolean is(Block other) {
        return block == other;
    }

    public boolean blocksMotion() {
        return blocksMotion;
    }

    public FluidState getFluidState() {
        return fluid;
    }

    // Host action: a player uses the block with an empty hand.
    public InteractionResult useWithoutItem(Level level, Player player, BlockHitResult hit) {
        return Block.use(this, level, player, hit);
    }
}
