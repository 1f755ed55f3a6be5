/*
 * Holds the degenerating table's five slots and acts as its menu provider, handing this container
 * to the menu built in createMenu. refreshCandidates fills the three candidate slots with
 * fragments for genes whose degree in the level's GeneManager data is above zero, in an order
 * fixed by that data's degeneration seed. getCandidates reads those slots back as gene ids.
 */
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
 * The degenerating table's contents.
 *
 * <p>Slot 0-2: candidate fragments<br>
 * Slot 3: gene item input<br>
 * Slot 4: quartz input
 */
public class DegeneratingTableBlockEntity extends BlockEntity implements Container, MenuProvider {
    /**
     * The constructor fills every entry with ItemStack.EMPTY, so an untouched slot reads as EMPTY
     * and not null.
     */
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
        // A slot outside 0-4 throws ArrayIndexOutOfBoundsException.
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
     * The gene ids on offer; null for an empty candidate slot.
     */
    public String[] getCandidates() {
        String[] candidates = new String[3];
        for (int i = 0; i < 3; i++) {
            // An empty stack, or a stack without the component, gives null here.
            ModComponents.GeneTooltipData data = items[i].get(ModComponents.GENE_TOOLTIP_DATA);
            candidates[i] = data != null ? data.geneId() : null;
        }
        return candidates;
    }

    /**
     * Draws up to three distinct genes among the mutated ones. The draw is seeded by the level's
     * degeneration seed, so every table in the level offers the same genes until the seed changes.
     */
    public void refreshCandidates() {
        // Only a ServerLevel has the data storage that holds the gene data; on the client this
        // returns at once.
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
        // The same seed over the same mutated list gives the same order. With only speed mutated
        // the list has one entry, and the slots become speed, empty, empty.
        Collections.shuffle(mutated, new Random(manager.getDegenerationSeed()));
        double rate = Config.getInstance().getDegenerateRate();
        for (int i = 0; i < 3; i++) {
            // Slots past the number of mutated genes are cleared, so no fragment from an earlier
            // draw stays behind. Each fragment is one item whose amount comes from the gene and
            // the configured degenerate rate.
            setItem(i, i < mutated.size()
                    ? DegeneratedGeneFragment.createForGene(mutated.get(i).getID(), 1, mutated.get(i).getDegenerateDegree(rate))
                    : ItemStack.EMPTY);
        }
    }
}
