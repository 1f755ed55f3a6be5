// Stand-in for the game's integrated server: the overworld, its players, commands, ticks and saving.
// The world lives in a folder: data/ for saved data and level.json for the clock.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

public class MinecraftServer {
    private final Path worldDir;
    private final ServerLevel overworld;
    private final List<ServerPlayer> players = new ArrayList<>();
    private final Commands commands;

    public MinecraftServer(Path worldDir) {
        this.worldDir = worldDir;
        this.overworld = new ServerLevel(this, Level.OVERWORLD, worldDir.resolve("data"));
        try {
            if (Files.exists(levelFile())) {
                JsonObject level = JsonParser.parseString(Files.readString(levelFile())).getAsJsonObject();
                overworld.setOverworldClockTime(level.get("clock").getAsLong());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        this.commands = new Commands(Commands.CommandSelection.INTEGRATED);
    }

    private Path levelFile() {
        return worldDir.resolve("level.json");
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public List<ServerLevel> getAllLevels() {
        // Just the overworld; the game also lists the Nether and the End.
        return List.of(overworld);
    }

    public Commands getCommands() {
        return commands;
    }

    public void execute(Runnable task) {
        // Runs the task at once on the caller's thread; the game's server does so only on its own
        // thread and queues it otherwise.
        task.run();
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, overworld, null, 4, message -> System.out.println("[Server] " + message.getString()));
    }

    public void placeNewPlayer(ServerPlayer player) {
        players.add(player);
        overworld.addNewPlayer(player);
    }

    public void tickServer() {
        for (ServerLevel level : getAllLevels()) level.tick();
    }

    public void saveEverything() {
        for (ServerLevel level : getAllLevels()) level.getDataStorage().saveAndJoin();
        JsonObject level = new JsonObject();
        level.addProperty("clock", overworld.getOverworldClockTime());
        try {
            Files.createDirectories(worldDir);
            Files.writeString(levelFile(), level.toString());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public void stopServer() {
        for (ServerPlayer player : players) player.closeContainer();
        saveEverything();
    }
}
