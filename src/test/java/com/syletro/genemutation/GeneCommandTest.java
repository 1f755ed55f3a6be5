/*
 * Runs the gene commands through TestGame.run and checks their replies: mutate with and without an
 * id, show, set with clamping and quoted ids, reset, and the permission the command needs.
 * TestGame.genes reads and edits the same gene data the commands change.
 */
package com.syletro.genemutation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syletro.genemutation.gene.Gene;
import com.syletro.genemutation.gene.GeneManager;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GeneCommandTest {
    private Launcher game;

    @BeforeEach
    void start() throws Exception {
        game = TestGame.start();
    }

    private List<String> run(String command) {
        return TestGame.run(game, command);
    }

    @Test
    void mutateRandomMutatesOneGeneUntilAllAreAtMax() {
        assertEquals(List.of("A random gene mutated"), run("gene mutate"));
        assertEquals(1, TestGame.genes(game).getAllDegrees().values().stream().filter(d -> d > 0).count());
        // With every registered gene pushed to its max, a random mutate has nothing left to pick.
        for (Gene gene : GeneManager.getRegisteredGenes()) {
            TestGame.genes(game).setGeneDegree(gene.getID(), gene.getMaxMutationalDegree());
        }
        assertEquals(List.of("Every gene is already at its maximum"), run("gene mutate"));
    }

    @Test
    void mutateByIdStepsThatGeneOrSaysWhyNot() {
        // One mutate step from zero takes health to 2.0 of 200.0 and speed to 0.5 of 30.0.
        assertEquals(List.of("Health mutated to 2.0/200.0"), run("gene mutate health"));
        assertEquals(List.of("Speed mutated to 0.5/30.0"), run("gene mutate speed"));
        assertEquals(List.of("Gene not found: nope"), run("gene mutate nope"));
        run("gene set health 200");
        assertEquals(List.of("Health is already at its maximum"), run("gene mutate health"));
    }

    @Test
    void showListsMutatedGenesOrTheEmptyReply() {
        assertEquals(List.of("No gene has mutated"), run("gene show"));
        run("gene set speed 3");
        run("gene set health 4");
        // Health is listed before speed even though speed was set first, and unmutated genes are
        // left out of a plain show.
        assertEquals(List.of("Health: 4.0/200.0", "Speed: 3.0/30.0"), run("gene show"));
        assertEquals(List.of("Mini: 0.0/50.0"), run("gene show mini"));
        assertEquals(List.of("Gene not found: nope"), run("gene show nope"));
    }

    @Test
    void setClampsToTheGenesMaxAndResetClearsAll() {
        // 9999 is clamped to the health max of 200.0. The quoted full id is accepted as well as
        // the bare name.
        assertEquals(List.of("Health set to 200.0/200.0"), run("gene set health 9999"));
        assertEquals(List.of("Speed set to 7.5/30.0"), run("gene set \"gene-mutation:speed\" 7.5"));
        // The argument parser itself refuses -1 with Brigadier's minimum message, before the
        // command runs.
        assertTrue(run("gene set speed -1").get(0).startsWith("Double must not be less than 0.0"));
        assertEquals(List.of("All genes reset"), run("gene reset"));
        assertTrue(TestGame.genes(game).getAllDegrees().values().stream().allMatch(d -> d == 0.0));
        assertEquals(List.of("No gene has mutated"), run("gene show"));
    }

    @Test
    void idsWithANamespaceAreKeptAsTyped() {
        // A namespaced id is looked up as typed, so minecraft:speed is not found. Single and
        // double quotes both work.
        assertEquals(List.of("Gene not found: minecraft:speed"), run("gene show \"minecraft:speed\""));
        assertEquals(List.of("Speed: 0.0/30.0"), run("gene show 'gene-mutation:speed'"));
    }

    @Test
    void geneNeedsTheGamemasterPermission() {
        // The guest is not an operator, so the game reports the command as unknown.
        ServerPlayer guest = new ServerPlayer(game.server, game.server.overworld(), "Guest", 0);
        game.server.placeNewPlayer(guest);
        List<String> replies = TestGame.messages(guest,
                () -> game.server.getCommands().performPrefixedCommand(guest.createCommandSourceStack(), "gene show"));
        assertTrue(replies.get(0).startsWith("Unknown or incomplete command"), replies.toString());

        List<Component> console = new ArrayList<>();
        // A source with permission level 2, the gamemaster level, may run gene show even with no
        // entity.
        game.server.getCommands().performPrefixedCommand(
                new CommandSourceStack(game.server, game.server.overworld(), null, 2, console::add), "gene show");
        assertEquals("No gene has mutated", console.get(0).getString());
    }
}
