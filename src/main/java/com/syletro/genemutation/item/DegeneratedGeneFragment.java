/*
 * Defines an item whose stack carries a GeneTooltipData component naming a target gene, and
 * right-clicking it on the server lowers that gene's stored mutation degree. createForGene builds
 * such stacks. use reads the component and looks the gene up in the level's GeneManager saved
 * data. It then subtracts an amount derived from the configured degenerate rate, clamps the result
 * at zero, consumes one item and reports the new degree. A stack without the component, an unknown
 * gene id, or a gene at degree zero or below is rejected with a chat message, and nothing is
 * consumed.
 */
package com.syletro.genemutation.item;

import com.syletro.GeneMutation;
import com.syletro.genemutation.config.Config;
import com.syletro.genemutation.gene.Gene;
import com.syletro.genemutation.gene.GeneManager;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Degenerated Gene Fragment - use on right-click to heal/degenerate
 */
public class DegeneratedGeneFragment extends Item {

    /**
     * Returns null when the stack has no GENE_TOOLTIP_DATA component. Callers treat that as an
     * invalid fragment.
     */
    private static String getTargetGeneId(ItemStack stack) {
        ModComponents.GeneTooltipData data = stack.get(ModComponents.GENE_TOOLTIP_DATA);
        return data != null ? data.geneId() : null;
    }

    /**
     * Falls back to 0.0 when the component is absent.
     */
    private static double getDegenerateAmount(ItemStack stack) {
        ModComponents.GeneTooltipData data = stack.get(ModComponents.GENE_TOOLTIP_DATA);
        return data != null ? data.degenerateAmount() : 0.0;
    }

    /**
     * Create a degenerated gene fragment targeting a specific gene.
     */
    public static ItemStack createForGene(String geneId, int count, double degenerateAmount) {
        // The amount given here is stored in the component and shown by its tooltip. use computes
        // the amount it subtracts from the gene and config, not from this value.
        ItemStack stack = new ItemStack(ModItems.DEGENERATED_GENE_FRAGMENT, count);
        stack.set(ModComponents.GENE_TOOLTIP_DATA,
                new ModComponents.GeneTooltipData(geneId, degenerateAmount));
        return stack;
    }

    /**
     * Overload that stores an amount of 0.0.
     */
    public static ItemStack createForGene(String geneId, int count) {
        return createForGene(geneId, count, 0.0);
    }

    /**
     * Get the target gene's translation key name
     */
    public static Component getGeneDisplayName(ItemStack stack) {
        // Without a component the name is the literal "???". This avoids building a translation
        // key from null.
        String geneId = getTargetGeneId(stack);
        if (geneId == null) {
            return Component.literal("???");
        }
        // The key swaps ':' for '.', so a gene id "a:b" becomes "gene.a.b.name". ModComponents'
        // tooltip builds the same key.
        return Component.translatable(
                "gene." + geneId.replace(':', '.') + ".name");
    }

    public DegeneratedGeneFragment(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // The client only reports success. All state changes happen on the server, where the
        // saved-data storage lives.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        String geneId = getTargetGeneId(stack);
        if (geneId == null) {
            player.sendSystemMessage(Component.translatable(
                    "item.gene-mutation.degenerated_gene_fragment.invalid"));
            return InteractionResult.FAIL;
        }

        // The cast holds because the client-side case returned above.
        ServerLevel serverLevel = (ServerLevel) level;
        // computeIfAbsent creates an empty GeneManager when none is saved yet. This is why the
        // gene lookup below can still return null.
        GeneManager manager = serverLevel.getDataStorage().computeIfAbsent(GeneManager.TYPE);
        Gene gene = manager.getGene(geneId);

        if (gene == null) {
            player.sendSystemMessage(Component.translatable(
                    "item.gene-mutation.degenerated_gene_fragment.invalid"));
            return InteractionResult.FAIL;
        }

        // A degree of zero or below leaves nothing to heal. Returning FAIL here keeps the item in
        // the hand.
        double currentDegree = manager.getGeneDegree(geneId);
        if (currentDegree <= 0) {
            player.sendSystemMessage(Component.translatable(
                    "item.gene-mutation.degenerated_gene_fragment.no_mutation"));
            return InteractionResult.FAIL;
        }

        // Apply degeneration
        double rate = Config.getInstance().getDegenerateRate();
        // Example: current degree 3.0 and a computed amount of 5.0 give max(0, -2.0) = 0.0, so the
        // degree never goes negative.
        double degenerateAmount = gene.getDegenerateDegree(rate);
        double newDegree = Math.max(0, currentDegree - degenerateAmount);
        manager.setGeneDegree(geneId, newDegree);

        // Consume the item
        stack.shrink(1);

        // Visual feedback
        player.sendSystemMessage(Component.translatable(
                "item.gene-mutation.degenerated_gene_fragment.used",
                gene.getDisplayName(), newDegree, gene.getMaxMutationalDegree()));

        // Logged on the server with the before and after degrees of this one gene.
        GeneMutation.LOGGER.info("Player {} degenerated {} from {} to {}",
                player.getName().getString(), geneId, currentDegree, newDegree);

        // Returned after the stack has already been shrunk by one.
        return InteractionResult.CONSUME;
    }
}
