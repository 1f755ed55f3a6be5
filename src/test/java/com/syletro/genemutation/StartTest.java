/*
 * Starts the game through the launcher and checks that the mod's items, block, block item, block
 * entity type, menu, data component type and gene command are registered, and that the first start
 * writes a default config. A second test runs data generation into a folder it has just removed.
 */
package com.syletro.genemutation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.syletro.genemutation.block.ModBlocks;
import com.syletro.genemutation.blockentity.ModBlockEntities;
import com.syletro.genemutation.item.ModItems;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.BlockItem;

import org.junit.jupiter.api.Test;

class StartTest {
    /**
     * Builds an identifier in the mod's gene-mutation namespace.
     */
    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("gene-mutation", path);
    }

    @Test
    void theLauncherLoadsTheModAndItsDefaultConfig() throws Exception {
        Launcher game = TestGame.start();
        // assertSame needs the registry to hold the very objects in the mod's static fields, not
        // equal copies.
        assertSame(ModItems.GENE_ITEM, BuiltInRegistries.ITEM.getValue(id("gene_item")));
        assertSame(ModItems.STUDIED_GENE_ITEM, BuiltInRegistries.ITEM.getValue(id("studied_gene")));
        assertSame(ModItems.DEGENERATED_GENE_FRAGMENT, BuiltInRegistries.ITEM.getValue(id("degenerated_gene_fragment")));
        assertSame(ModBlocks.DEGENERATING_TABLE, BuiltInRegistries.BLOCK.getValue(id("degenerating_table")));
        assertTrue(BuiltInRegistries.ITEM.getValue(id("degenerating_table")) instanceof BlockItem);
        assertSame(ModBlockEntities.DEGENERATING_TABLE, BuiltInRegistries.BLOCK_ENTITY_TYPE.getValue(id("degenerating_table")));
        assertSame(ModBlockEntities.DEGENERATING_TABLE_SCREEN_HANDLER, BuiltInRegistries.MENU.getValue(id("degenerating_table")));
        assertTrue(BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(id("gene_tooltip_data")) != null);
        // Looks for a literal node named gene among the dispatcher root's direct children.
        assertTrue(game.server.getCommands().getDispatcher().getRoot().getChildren().stream()
                .anyMatch(node -> node instanceof LiteralCommandNode<?> literal && literal.getLiteral().equals("gene")));
        // TestGame deletes the config folder only on its first start in a JVM, so this file is
        // read as written by that first start.
        assertEquals(1.0, JsonParser.parseString(Files.readString(Path.of("config/gene-mutation.json")))
                .getAsJsonObject().get("mutationalProb").getAsDouble(), "defaults written on first start");
    }

    @Test
    void dataGenerationMakesTheModsPack() throws Exception {
        Path pack = Path.of("generated/gene-mutation");
        // The folder is removed first, so the check below proves that this run made it.
        TestGame.delete(pack);
        Launcher.runDatagen();
        assertTrue(Files.isDirectory(pack));
    }
}
