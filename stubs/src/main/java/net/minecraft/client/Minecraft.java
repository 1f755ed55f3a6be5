// Stand-in for the game's client: its player, screens and the link to the integrated server's
// player (which stands in for the network connection).
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;

public class Minecraft {
    private static Minecraft instance;
    public final Gui gui = new Gui(this);
    public final Font font = new Font();
    public ClientLevel level;
    public LocalPlayer player;
    public MultiPlayerGameMode gameMode;
    private ServerPlayer serverPlayer;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public void execute(Runnable task) {
        task.run();
    }

    // Joins the integrated server as the given player.
    public void joinWorld(ServerPlayer serverPlayer) {
        this.serverPlayer = serverPlayer;
        serverPlayer.setClient(this);
        level = new ClientLevel();
        player = new LocalPlayer(this, level, serverPlayer.getName().getString());
        gameMode = new MultiPlayerGameMode(this);
    }

    public ServerPlayer getServerPlayer() {
        return serverPlayer;
    }
}
