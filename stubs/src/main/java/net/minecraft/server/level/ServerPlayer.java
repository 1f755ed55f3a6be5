// Stand-in for the game's ServerPlayer: its permission level, commands, menus and the link to its
// client (which stands in for the network connection).
package net.minecraft.server.level;

import java.util.OptionalInt;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    private final MinecraftServer server;
    /**
     * Fixed when the player is made here, unlike the game, which takes it from the server's
     * operator list.
     */
    private final int permissionLevel;
    private Minecraft client;
    private int containerCounter;

    public ServerPlayer(MinecraftServer server, ServerLevel level, String name, int permissionLevel) {
        super(level, name);
        this.server = server;
        this.permissionLevel = permissionLevel;
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    public MinecraftServer getServer() {
        return server;
    }

    public Minecraft client() {
        return client;
    }

    public void setClient(Minecraft client) {
        this.client = client;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(server, level(), this, permissionLevel, this::sendSystemMessage);
    }

    // Opens the provider's menu here and its copy, with its screen, on the client.
    @Override
    public OptionalInt openMenu(MenuProvider provider) {
        if (containerMenu != null) closeContainer();
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return OptionalInt.empty();
        containerMenu = menu;
        if (client != null) {
            menu.setRemoteMenu(MenuScreens.create(menu.getType(), client, containerCounter, provider.getDisplayName()));
        }
        menu.broadcastChanges();
        return OptionalInt.of(containerCounter);
    }

    @Override
    public void closeContainer() {
        if (containerMenu != null) containerMenu.removed(this);
        super.closeContainer();
        if (client != null) {
            client.gui.setScreen(null);
            // The game sets a closed player's menu back to its inventory menu; here the client
            // player's menu becomes null.
            client.player.containerMenu = null;
        }
    }
}
