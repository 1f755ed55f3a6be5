// Stand-in for the game's ClientLevel.
package net.minecraft.client.multiplayer;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

/**
 * Always client-side and always the overworld.
 */
public class ClientLevel extends Level {
    public boolean isClientSide() {
        return true;
    }

    public ResourceKey<Level> dimension() {
        return OVERWORLD;
    }
}
