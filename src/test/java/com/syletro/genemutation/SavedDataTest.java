/*
 * Checks that gene degrees and the degeneration seed survive a stop and restart, and how loading
 * treats a hand-written save file. The restarts call Launcher.start directly, which keeps the
 * world folder that TestGame.start would delete.
 */
package com.syletro.genemutation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.syletro.genemutation.gene.GeneManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.loader.launch.Launcher;

import org.junit.jupiter.api.Test;

class SavedDataTest {
    @Test
    void degreesAreSavedWithTheWorldAndReadOnTheNextStart() throws Exception {
        Launcher game = TestGame.start();
        // Sets a degree through the command before stopping, so the restart must read it from the
        // save.
        TestGame.run(game, "gene set health 40");
        long seed = TestGame.genes(game).getDegenerationSeed();
        game.stop();

        Launcher again = Launcher.start();
        assertEquals(List.of("Health: 40.0/200.0"), TestGame.run(again, "gene show health"));
        assertEquals(seed, TestGame.genes(again).getDegenerationSeed());
    }

    @Test
    void loadingDropsUnknownIdsAndRaisesNegativeDegrees() throws Exception {
        TestGame.start().stop();
        // The world folder comes from the start and stop above; this file then takes the place of
        // whatever that run saved.
        Path file = Path.of("world/data/gene-mutation/gene_mutation.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, """
                {"genes": {"gene-mutation:health": -5, "gene-mutation:nope": 3, "gene-mutation:speed": 2},
                 "last_mutated_day": 4, "degeneration_seed": 7}""");

        GeneManager manager = TestGame.genes(Launcher.start());
        assertFalse(manager.getAllDegrees().containsKey("gene-mutation:nope"));
        // The saved -5 is raised to 0.
        assertEquals(0.0, manager.getGeneDegree("gene-mutation:health"));
        assertEquals(2.0, manager.getGeneDegree("gene-mutation:speed"));
        // The seed is read from the file as written, not made anew.
        assertEquals(7, manager.getDegenerationSeed());
    }
}
