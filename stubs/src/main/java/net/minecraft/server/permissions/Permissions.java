// Stand-in for the game's Permissions: the levels commands ask for.
package net.minecraft.server.permissions;

public class Permissions {
    public static final int COMMANDS_GAMEMASTER = 2;
}
