/*
 * Covers the gene items. Using a degenerated gene fragment lowers its gene, and the fragment is
 * refused for unmutated or invalid genes. Its tooltip names the gene and the amount. Watching a
 * dropped gene item through a spyglass for 100 ticks turns it into a studied gene whose lore lists
 * the mutated degrees. Server ticks are run directly, and the player's messages during them are
 * collected.
 */
package com.syletro.genemutation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syletro.genemutation.item.DegeneratedGeneFragment;
import com.syletro.genemutation.item.ModItems;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GeneItemsTest {
    private Launcher game;
    private ServerLevel level;
    private ServerPlayer player;

    @BeforeEach
    void start() throws Exception {
        game = TestGame.start();
        level = game.server.overworld();
        player = game.player;
    }

    private List<String> use(ItemStack stack, InteractionResult expected) {
        // The stack goes in the main hand before use, so consuming it empties this same stack
        // object, which the tests then inspect.
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return TestGame.messages(player,
                () -> assertEquals(expected, stack.getItem().use(level, player, InteractionHand.MAIN_HAND)));
    }

    @Test
    void aFragmentLowersItsGeneAndIsUsedUp() {
        game.runCommand("gene set health 30");
        ItemStack fragment = DegeneratedGeneFragment.createForGene("gene-mutation:health", 1, 2.0);
        // 30 minus the fragment's 2.0 is 28.0; CONSUME and an empty stack show the fragment was
        // used up.
        assertEquals(List.of("Health degenerated to 28.0/200.0"), use(fragment, InteractionResult.CONSUME));
        assertEquals(28, TestGame.genes(game).getGeneDegree("gene-mutation:health"));
        assertTrue(fragment.isEmpty());
    }

    @Test
    void aFragmentForAnUnmutatedOrMissingGeneIsRefusedAndKept() {
        ItemStack fragment = DegeneratedGeneFragment.createForGene("gene-mutation:health", 1, 2.0);
        // Health is still at 0 here, so the fragment is refused with FAIL and keeps its count of
        // 1.
        assertEquals(List.of("That gene has not mutated"), use(fragment, InteractionResult.FAIL));
        assertEquals(1, fragment.getCount());
        // A fragment with no gene component and one naming an unknown gene both get the same
        // refusal.
        assertEquals(List.of("This fragment holds no valid gene"),
                use(new ItemStack(ModItems.DEGENERATED_GENE_FRAGMENT), InteractionResult.FAIL));
        assertEquals(List.of("This fragment holds no valid gene"),
                use(DegeneratedGeneFragment.createForGene("gene-mutation:nope", 1, 1.0), InteractionResult.FAIL));
    }

    @Test
    void aFragmentsTooltipNamesTheGeneAndTheAmountTakenOff() {
        ItemStack fragment = DegeneratedGeneFragment.createForGene("gene-mutation:speed", 1, 0.5);
        List<String> lines = fragment.getTooltipLines(Item.TooltipContext.EMPTY, player, TooltipFlag.NORMAL).stream()
                .map(Component::getString).toList();
        // The item name comes first, then the gene name and the amount it removes, shown as
        // negative.
        assertEquals(List.of("Degenerated Gene Fragment", "Speed: -0.5"), lines);
    }

    private ItemEntity dropGene(double x, double z) {
        // Two items share one entity, so the study must keep the count of 2.
        ItemEntity item = new ItemEntity(level, x, 0, z, new ItemStack(ModItems.GENE_ITEM, 2));
        level.addFreshEntity(item);
        return item;
    }

    private List<String> tick(int ticks) {
        return TestGame.messages(player, () -> {
            for (int i = 0; i < ticks; i++) game.server.tickServer();
        });
    }

    @Test
    void scopingAGeneItemFor100TicksStudiesIt() {
        game.runCommand("gene set health 30");
        ItemEntity gene = dropGene(0, 3);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.SPYGLASS));
        Items.SPYGLASS.use(level, player, InteractionHand.MAIN_HAND);
        player.lookAt(gene.position());
        List<String> expected = new ArrayList<>(List.of("Studying the gene..."));
        // The expected messages are a start line, ten progress lines from 10% to 100%, and a
        // completion line, all within 101 ticks.
        for (int percent = 10; percent <= 100; percent += 10) expected.add("Studying: " + percent + "%");
        expected.add("Study complete");
        assertEquals(expected, tick(101));
        assertTrue(gene.getItem().is(ModItems.STUDIED_GENE_ITEM));
        // The stack becomes a studied gene, keeps both items, and holds one lore line per mutated
        // gene with its degree.
        assertEquals(2, gene.getItem().getCount());
        assertEquals(List.of("Health: 30.0/200.0"),
                gene.getItem().get(DataComponents.LORE).lines().stream().map(Component::getString).toList());
    }

    @Test
    void lookingAwayKeepsProgressANewTargetRestartsAndStoppingCancels() {
        ItemEntity first = dropGene(0, 3);
        ItemEntity second = dropGene(3, 0);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.SPYGLASS));
        Items.SPYGLASS.use(level, player, InteractionHand.MAIN_HAND);
        player.lookAt(first.position());
        // After 31 ticks of study, 20 ticks looking at empty ground produce no messages, neither
        // progress nor a cancel.
        tick(31);
        player.lookAt(new Vec3(-3, 0, -3));
        assertEquals(List.of(), tick(20));
        player.lookAt(first.position());
        // 31 + 70 = 101 ticks on the target, the same total as a full study, so the progress from
        // before looking away was kept.
        assertEquals("Study complete", tick(70).getLast());
        assertEquals(List.of("No mutations"),
                first.getItem().get(DataComponents.LORE).lines().stream().map(Component::getString).toList());

        player.lookAt(second.position());
        assertEquals("Studying the gene...", tick(31).getFirst());
        // Looking back at the now studied first gene gives no messages, so it is no longer a study
        // target.
        player.lookAt(first.position().add(new Vec3(0, 0, 0.01)));
        assertEquals(List.of(), tick(5), "a studied gene is no target");
        player.stopUsingItem();
        // Stopping the spyglass cancels the study within two ticks, and the second gene stays
        // unstudied.
        assertEquals(List.of("Study cancelled"), tick(2));
        assertTrue(second.getItem().is(ModItems.GENE_ITEM));
    }
}
