/*
 * Gives the table block a block entity made from the registered type. Using the block without an
 * item on the server hands that block entity to the player as the menu provider, so the slots and
 * the menu come from DegeneratingTableBlockEntity.
 */
package com.syletro.genemutation.block;

import com.syletro.genemutation.blockentity.DegeneratingTableBlockEntity;
import com.syletro.genemutation.blockentity.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The degenerating table: using it opens the table's menu for the player.
 */
public class DegeneratingTableBlock extends Block implements EntityBlock {
    public DegeneratingTableBlock(Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Pos and state go straight to the registered type's factory, so the new block entity
        // belongs to this position.
        return ModBlockEntities.DEGENERATING_TABLE.create(pos, state);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hit) {
        // The menu is opened on the server, which also opens the client's screen.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof DegeneratingTableBlockEntity table) {
            player.openMenu(table);
        }
        // SUCCESS is returned on both sides, even when no table block entity is at pos, so the use
        // counts as handled even when nothing opens.
        return InteractionResult.SUCCESS;
    }
}
