// Stand-in for the game's MultiPlayerGameMode: sends menu button clicks to the server.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.AbstractContainerMenu;

/**
 * Passes a button click to the server player's open menu through the server's execute, with no
 * packet.
 */
public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void handleInventoryButtonClick(int containerId, int buttonId) {
        ServerPlayer player = minecraft.getServerPlayer();
        player.getServer().execute(() -> {
            AbstractContainerMenu menu = player.containerMenu;
            if (menu != null && menu.containerId == containerId && menu.stillValid(player)
                    && menu.clickMenuButton(player, buttonId)) {
                menu.broadcastChanges();
            }
        });
    }
}
