// Stand-in for Fabric Loader's launch of the game: reads each mod's fabric.mod.json, calls its
// entrypoints, starts the integrated server with one operator joined to a client, then runs each
// line of standard input as that player's command and ticks the world once per line. With
// --datagen it runs the data generation entrypoints instead. The game folder is the working
// directory: the config in config/, the world in world/.
package net.fabricmc.loader.launch;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import org.spongepowered.asm.mixin.MixinEnvironment;

public final class Launcher {
    private static List<JsonObject> mods;
    public final MinecraftServer server;
    public final ServerPlayer player;
    public final Minecraft client;

    private Launcher(Path worldDir) {
        server = new MinecraftServer(worldDir);
        player = new ServerPlayer(server, server.overworld(), "Player", 4);
        client = new Minecraft();
        client.joinWorld(player);
        server.placeNewPlayer(player);
    }

    // Loads the mods once per JVM, then starts a server on the world in the game folder.
    public static synchronized Launcher start() throws Exception {
        if (mods == null) {
            if (System.getProperty("mixin.service") == null) {
                throw new IllegalStateException("Start the game with -javaagent:<stubs jar> so that mixins apply");
            }
            mods = MixinAgent.readMods();
            // Applies every mixin now, so that one which can't apply stops the start.
            MixinEnvironment.getCurrentEnvironment().audit();
            for (Object entrypoint : entrypoints(mods, "main")) ((ModInitializer) entrypoint).onInitialize();
            for (Object entrypoint : entrypoints(mods, "client")) ((ClientModInitializer) entrypoint).onInitializeClient();
        }
        return new Launcher(FabricLoader.getInstance().getGameDir().resolve("world"));
    }

    public void runCommand(String command) {
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), command);
    }

    public void stop() {
        server.stopServer();
    }

    // Runs each mod's data generation entrypoints; the pack goes to generated/<mod id>.
    public static void runDatagen() throws Exception {
        for (JsonObject mod : MixinAgent.readMods()) {
            Path output = FabricLoader.getInstance().getGameDir().resolve("generated").resolve(mod.get("id").getAsString());
            for (Object entrypoint : entrypoints(List.of(mod), "fabric-datagen")) {
                ((DataGeneratorEntrypoint) entrypoint).onInitializeDataGenerator(new FabricDataGenerator(output));
            }
        }
    }

    private static List<Object> entrypoints(List<JsonObject> from, String key) throws Exception {
        List<Object> result = new ArrayList<>();
        for (JsonObject mod : from) {
            JsonObject all = mod.getAsJsonObject("entrypoints");
            if (all == null || !all.has(key)) continue;
            for (JsonElement name : all.getAsJsonArray(key)) {
                result.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
            }
        }
        return result;
    }

    public static void main(String[] args) throws Exception {
        if (List.of(args).contains("--datagen")) {
            runDatagen();
            return;
        }
        Launcher game = start();
        System.out.println("Started; each line is run as a command of " + game.player.getName().getString());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.strip().equals("stop"); ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line.strip());
            game.runCommand(line.strip());
            game.server.tickServer();
        }
        game.stop();
        System.out.println("Saved and stopped");
    }
}
