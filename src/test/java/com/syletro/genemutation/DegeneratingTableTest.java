/*
 * Plays the degenerating table through its real block, server menu and client screen. Setup
 * mutates four genes, places and uses a table, and keeps the screen, the menu and the block
 * entity. The tests shift-click items in, press the refresh button or click candidates by screen
 * position, then check quartz, the gene item, the candidates, the level's degeneration seed and
 * the drops on close.
 */
package com.syletro.genemutation;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syletro.client.genemutation.screen.DegeneratingTableScreen;
import com.syletro.genemutation.block.ModBlocks;
import com.syletro.genemutation.blockentity.DegeneratingTableBlockEntity;
import com.syletro.genemutation.blockentity.DegeneratingTableScreenHandler;
import com.syletro.genemutation.item.ModComponents;
import com.syletro.genemutation.item.ModItems;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class DegeneratingTableTest {
    // Where the 176 x 182 screen sits in the 427 x 240 window.
    private static final int LEFT = (427 - 176) / 2;
    private static final int TOP = (240 - 182) / 2;
    private static final List<String> MUTATED = List.of("gene-mutation:health", "gene-mutation:speed",
            "gene-mutation:mini", "gene-mutation:flame");

    private Launcher game;
    private ServerLevel level;
    private ServerPlayer player;
    private DegeneratingTableScreen screen;
    private DegeneratingTableScreenHandler menu;
    private DegeneratingTableBlockEntity table;

    @BeforeEach
    void placeAndUseTheTable() throws Exception {
        game = TestGame.start();
        level = game.server.overworld();
        player = game.player;
        // Four genes above zero leave enough for three distinct candidates.
        for (String command : List.of("gene set health 30", "gene set speed 3", "gene set mini 5", "gene set flame 4")) {
            game.runCommand(command);
        }
        BlockPos pos = new BlockPos(1, 0, 1);
        level.setBlockAndUpdate(pos, ModBlocks.DEGENERATING_TABLE.defaultBlockState());
        level.getBlockState(pos).useWithoutItem(level, player, new BlockHitResult(new Vec3(1.5, 1, 1.5), Direction.UP, pos, false));
        screen = (DegeneratingTableScreen) game.client.gui.getScreen();
        menu = (DegeneratingTableScreenHandler) player.containerMenu;
        table = (DegeneratingTableBlockEntity) level.getBlockEntity(pos);
    }

    /** Puts the stack in the player's inventory and shift-clicks it into the table. */
    private void shiftIn(ItemStack stack) {
        player.getInventory().setItem(0, stack);
        // The tests take menu slot 32 to show inventory slot 0 and menu slot 40 to show inventory
        // slot 8; QUICK_MOVE is a shift-click.
        menu.clicked(32, 0, ClickType.QUICK_MOVE, player);
    }

    private ItemStack quartz() {
        return menu.getSlot(4).getItem();
    }

    @Test
    void clickingACandidateCostsAQuartzAndTheGeneAndGivesItsFragment() {
        shiftIn(new ItemStack(ModItems.GENE_ITEM));
        shiftIn(new ItemStack(Items.QUARTZ, 3));
        String[] candidates = table.getCandidates();
        assertEquals(3, Arrays.stream(candidates).filter(Objects::nonNull).distinct().count());
        assertTrue(MUTATED.containsAll(Arrays.asList(candidates)));
        // This reads from the client screen's menu, so it checks that the candidates reached the
        // client.
        ModComponents.GeneTooltipData shown = screen.getMenu().getSlot(2).getItem().get(ModComponents.GENE_TOOLTIP_DATA);
        assertEquals(candidates[2], shown.geneId(), "the client's menu shows the candidates");

        // Candidates start 15 right of LEFT and 17 below TOP and are 65 apart. So x = 125 + 15 +
        // 130 + 1 = 271 and y = 29 + 17 + 1 = 47 lands on the third candidate.
        assertTrue(screen.mouseClicked(new MouseButtonEvent(LEFT + 15 + 2 * 65 + 1, TOP + 17 + 1, 0), false));
        // Three quartz minus one leaves two. With the gene item used up, the candidate slots are
        // cleared.
        assertEquals(2, quartz().getCount());
        assertTrue(menu.getSlot(3).getItem().isEmpty());
        assertArrayEquals(new String[3], table.getCandidates(), "no gene item, no candidates");
        // The fragment goes to inventory slot 0, which shiftIn emptied when it moved the quartz.
        ItemStack fragment = player.getInventory().getItem(0);
        assertTrue(fragment.is(ModItems.DEGENERATED_GENE_FRAGMENT));
        assertEquals(candidates[2], fragment.get(ModComponents.GENE_TOOLTIP_DATA).geneId());
    }

    @Test
    void refreshCostsAQuartzAndRerollsAndNothingIsUsedWithoutQuartz() {
        shiftIn(new ItemStack(ModItems.GENE_ITEM));
        shiftIn(new ItemStack(Items.QUARTZ, 1));
        long seed = TestGame.genes(game).getDegenerationSeed();
        // The refresh button is the screen's first child.
        Button refresh = (Button) screen.children().get(0);
        refresh.onPress();
        assertTrue(quartz().isEmpty());
        // One quartz buys one refresh, and the refresh changes the level's seed.
        assertNotEquals(seed, TestGame.genes(game).getDegenerationSeed());

        seed = TestGame.genes(game).getDegenerationSeed();
        // With no quartz left, a refresh and a click on the first candidate at x 141, y 47 must
        // both change nothing.
        refresh.onPress();
        screen.mouseClicked(new MouseButtonEvent(LEFT + 15 + 1, TOP + 17 + 1, 0), false);
        assertEquals(seed, TestGame.genes(game).getDegenerationSeed());
        assertEquals(1, menu.getSlot(3).getItem().getCount(), "the gene item is kept when quartz is missing");
    }

    @Test
    void shiftClickRoutesItemsAndClosingGivesTheInputsBack() {
        shiftIn(new ItemStack(Items.IRON_SWORD));
        assertTrue(player.getInventory().getItem(0).is(Items.IRON_SWORD), "other items stay");
        player.getInventory().setItem(0, ItemStack.EMPTY);
        shiftIn(new ItemStack(ModItems.GENE_ITEM));
        // Shift-clicking slot 3 sends the gene item to inventory slot 8, and an empty slot 3 means
        // no candidates.
        menu.clicked(3, 0, ClickType.QUICK_MOVE, player);
        assertTrue(player.getInventory().getItem(8).is(ModItems.GENE_ITEM), "out to the end of the hotbar");
        assertArrayEquals(new String[3], table.getCandidates());

        // Slot 40 moves the gene item back. Closing with it and two quartz inside must drop both
        // as item entities, gene first, and leave the player with no open menu.
        menu.clicked(40, 0, ClickType.QUICK_MOVE, player);
        shiftIn(new ItemStack(Items.QUARTZ, 2));
        screen.onClose();
        assertNull(game.client.gui.getScreen());
        assertNull(player.containerMenu);
        List<ItemStack> dropped = level.getAllEntities().stream()
                .filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem()).toList();
        assertEquals(2, dropped.size());
        assertTrue(dropped.get(0).is(ModItems.GENE_ITEM) && dropped.get(1).is(Items.QUARTZ));
    }

    @Test
    void everyTableDrawsTheSameCandidatesFromTheLevelsSeed() {
        BlockPos other = new BlockPos(3, 0, 3);
        level.setBlockAndUpdate(other, ModBlocks.DEGENERATING_TABLE.defaultBlockState());
        DegeneratingTableBlockEntity second = (DegeneratingTableBlockEntity) level.getBlockEntity(other);
        // Both tables read the same seed and gene data, so their draws match.
        table.refreshCandidates();
        second.refreshCandidates();
        assertArrayEquals(table.getCandidates(), second.getCandidates());

        // After the reset only speed is mutated, giving one candidate and two empty slots.
        game.runCommand("gene reset");
        game.runCommand("gene set speed 2");
        table.refreshCandidates();
        assertArrayEquals(new String[] {"gene-mutation:speed", null, null}, table.getCandidates());
    }
}
