// Stand-in for the game's LocalPlayer: the client's player.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    private final Minecraft minecraft;

    public LocalPlayer(Minecraft minecraft, ClientLevel level, String name) {
        super(level, name);
        this.minecraft = minecraft;
    }

    // Asks the server to close the menu, which closes the screen here too.
    @Override
    public void closeContainer() {
        minecraft.getServerPlayer().closeContainer();
    }
}
