package com.syletro.genemutation.blockentity;

import com.syletro.genemutation.config.Config;
import com.syletro.genemutation.gene.Gene;
import com.syletro.genemutation.gene.GeneManager;
import com.syletro.genemutation.item.DegeneratedGeneFragment;
import com.syletro.genemutation.item.ModComponents;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.Container;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * 降解台方块实体。
 *
 * <p>Slot 0-2: 降解候选（降解片段）<br>
 * Slot 3: Gene 输入<br>
 * Slot 4: 石英输入
 */
public class DegeneratingTableBlockEntity extends BlockEntity implements Container, MenuProvider {
    private final ItemStack[] items = new ItemStack[5];

    public DegeneratingTableBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.DEGENERATING_TABLE, pos, state);
        Arrays.fill(items, ItemStack.EMPTY);
    }

    @Override
    public int getContainerSize() {
        return items.length;
    }

    @Override
    public ItemStack getItem(int slot) {
        return items[slot];
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
        setChanged();
    }

    @Override
    public Component getDisplayName() {
        return Component.translatable("container.gene-mutation.degenerating_table");
    }

    @Override
    public AbstractContainerMenu createMenu(int syncId, Inventory inventory, Player player) {
        return new DegeneratingTableScreenHandler(syncId, inventory, this);
    }

    /**
     * 当前候选的 Gene ID，空候选槽为 null。
     */
    public String[] getCandidates() {
        String[] candidates = new String[3];
        for (int i = 0; i < 3; i++) {
            ModComponents.GeneTooltipData data = items[i].get(ModComponents.GENE_TOOLTIP_DATA);
            candidates[i] = data != null ? data.geneId() : null;
        }
        return candidates;
    }

    /**
     * 从已变异的基因中抽取至多三个不同候选。The draw is seeded by the level's degeneration seed, so
     * every table in the level offers the same genes until the seed changes.
     */
    public void refreshCandidates() {
        if (!(getLevel() instanceof ServerLevel level)) {
            return;
        }
        GeneManager manager = level.getDataStorage().computeIfAbsent(GeneManager.TYPE);
        List<Gene> mutated = new ArrayList<>();
        for (Gene gene : GeneManager.getRegisteredGenes()) {
            if (manager.getGeneDegree(gene.getID()) > 0) {
                mutated.add(gene);
            }
        }
        Collections.shuffle(mutated, new Random(manager.getDegenerationSeed()));
        double rate = Config.getInstance().getDegenerateRate();
        for (int i = 0; i < 3; i++) {
            setItem(i, i < mutated.size()
                    ? DegeneratedGeneFragment.createForGene(mutated.get(i).getID(), 1, mutated.get(i).getDegenerateDegree(rate))
                    : ItemStack.EMPTY);
        }
    }
}
