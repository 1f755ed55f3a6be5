package com.syletro.genemutation;

import com.syletro.genemutation.gene.GeneManager;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.loader.launch.Launcher;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

/**
 * Starts the game through the launcher, as the program does, on a new world (and in a new config
 * folder the first time in each test JVM).
 */
public final class TestGame {
    private static boolean started;

    private TestGame() {
    }

    public static Launcher start() throws Exception {
        if (!started) {
            delete(Path.of("config"));
            started = true;
        }
        delete(Path.of("world"));
        Launcher game = Launcher.start();
        // The world ticks before a player acts; its first tick loads the world's genes.
        game.server.tickServer();
        return game;
    }

    public static void delete(Path path) throws IOException {
        if (!Files.exists(path)) return;
        try (Stream<Path> files = Files.walk(path)) {
            for (Path file : files.sorted(Comparator.reverseOrder()).toList()) Files.delete(file);
        }
    }

    /** Runs the command as the game's player and returns the replies it got. */
    public static List<String> run(Launcher game, String command) {
        return messages(game.player, () -> game.runCommand(command));
    }

    public static List<String> messages(Player player, Runnable action) {
        int before = player.getReceivedMessages().size();
        action.run();
        List<Component> all = player.getReceivedMessages();
        return all.subList(before, all.size()).stream().map(Component::getString).toList();
    }

    public static GeneManager genes(Launcher game) {
        return game.server.overworld().getDataStorage().computeIfAbsent(GeneManager.TYPE);
    }
}
