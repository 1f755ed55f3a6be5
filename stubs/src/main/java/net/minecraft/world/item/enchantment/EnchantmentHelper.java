// Stand-in for the game's EnchantmentHelper: enchants a stack like an enchanting table.
package net.minecraft.world.item.enchantment;

import java.util.List;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    // Adds one enchantment the stack lacks, drawn from the options, at a level that grows with the
    // given level (10 levels per step) up to the enchantment's maximum.
    public static ItemStack enchantItem(RandomSource random, ItemStack stack, int level, Stream<Holder<Enchantment>> options) {
        ItemStack result = stack.copy();
        List<Holder<Enchantment>> left = options.filter(h -> !result.getEnchantments().containsKey(h)).toList();
        if (left.isEmpty() || level <= 0) return result;
        Holder<Enchantment> chosen = left.get(random.nextInt(left.size()));
        result.getEnchantments().put(chosen, Math.clamp(level / 10 + 1, 1, chosen.value().maxLevel()));
        return result;
    }
}
