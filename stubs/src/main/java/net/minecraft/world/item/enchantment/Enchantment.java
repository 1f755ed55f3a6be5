// Stand-in for the game's Enchantment.
package net.minecraft.world.item.enchantment;

public record Enchantment(int maxLevel) {
}
