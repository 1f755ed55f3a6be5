// Stand-in for the game's DataFixTypes: the kinds of saved data.
package net.minecraft.util.datafix;

public enum DataFixTypes {
    LEVEL
}
