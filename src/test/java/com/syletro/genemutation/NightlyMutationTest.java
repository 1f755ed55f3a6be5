/*
 * Tests when nightly gene mutation fires by setting the overworld clock, ticking the server one
 * tick at a time and counting the mutation steps that the gene degrees add up to. Each test starts
 * a new world through TestGame.start and sets the shared Config singleton's probability to 1.0, so
 * each night that fires adds one step. The asserts take one tick as one clock unit and a day as
 * 24000 units.
 */
package com.syletro.genemutation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.syletro.genemutation.config.Config;
import com.syletro.genemutation.gene.Gene;
import com.syletro.genemutation.gene.GeneManager;

import java.nio.file.Path;
import java.util.HashSet;
import java.util.Set;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.server.level.ServerLevel;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class NightlyMutationTest {
    private Launcher game;
    private ServerLevel overworld;

    @BeforeEach
    void start() throws Exception {
        game = TestGame.start();
        overworld = game.server.overworld();
        Config.getInstance().setMutationalProb(1.0);
    }

    /** How many mutation steps the degrees add up to. */
    private long mutations() {
        GeneManager manager = TestGame.genes(game);
        double steps = 0;
        for (Gene gene : GeneManager.getRegisteredGenes()) {
            // Treats the value tryMutate gives from degree 0 at the configured rate as one step,
            // so a degree of 1.5 with a step of 0.5 counts as 3.
            steps += manager.getGeneDegree(gene.getID()) / gene.tryMutate(0, Config.getInstance().getMutationalRate());
        }
        // Rounding absorbs floating-point error from the divisions.
        return Math.round(steps);
    }

    private void tick(int ticks) {
        for (int i = 0; i < ticks; i++) game.server.tickServer();
    }

    @Test
    void mutatesOnceAtTheStartOfEachNight() {
        overworld.setOverworldClockTime(12990);
        // 12990 plus 9 ticks reaches 12999, one unit before the night starts.
        tick(9);
        assertEquals(0, mutations(), "before 13000");
        tick(1);
        assertEquals(1, mutations(), "at 13000");
        tick(190);
        assertEquals(1, mutations(), "no second mutation in the same night");
        // Day 1 at 13100, so the next tick lands after that day's window and must add nothing.
        overworld.setOverworldClockTime(24000 + 13100);
        tick(1);
        assertEquals(1, mutations(), "13100 is past the window");
    }

    @Test
    void skippedDaysAreCaughtUpOnePerTick() {
        overworld.setOverworldClockTime(12999);
        tick(1);
        assertEquals(1, mutations());
        // Jumps from day 0 straight to day 5 at time 100, skipping the nights of days 1 to 4.
        overworld.setOverworldClockTime(5 * 24000 + 100);
        for (int expected = 2; expected <= 5; expected++) {
            tick(1);
            assertEquals(expected, mutations(), "days 1 to 4, one a tick");
        }
        // Day 5 is still at about time 105, before its 13000 start, so nothing more comes.
        tick(5);
        assertEquals(5, mutations(), "day 5 waits for its night");
    }

    @Test
    void aWorldManyDaysOldStartsWithoutCatchingUp() throws Exception {
        TestGame.delete(Path.of("world"));
        // Starts the launcher directly rather than through TestGame.start, so no tick runs before
        // the clock is moved to day 100.
        game = Launcher.start();
        game.server.overworld().setOverworldClockTime(100 * 24000L + 100);
        tick(20);
        // Days 0 to 99 are never caught up.
        assertEquals(0, mutations(), "no past day is caught up");
        game.server.overworld().setOverworldClockTime(100 * 24000L + 12999);
        tick(2);
        assertEquals(1, mutations(), "that day's night");
    }

    @Test
    void probabilityGivesItsWholePartAndMaybeOneMore() {
        // With 2.5, each night gives the whole part 2 plus, sometimes, one more step.
        Config.getInstance().setMutationalProb(2.5);
        Set<Long> perNight = new HashSet<>();
        for (int day = 0; day < 20; day++) {
            long before = mutations();
            overworld.setOverworldClockTime(day * 24000L + 12999);
            tick(1);
            perNight.add(mutations() - before);
        }
        // Both 2 and 3 must turn up over the 20 nights, and nothing else.
        assertEquals(Set.of(2L, 3L), perNight);
    }
}
