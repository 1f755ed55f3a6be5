// Stand-in for the game's player Inventory: 36 slots, 0-8 the hotbar.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public Inventory(Player player) {
        super(36);
    }

    public ItemStack getSelectedItem() {
        return getItem(0);
    }

    // Merges into like stacks, then fills empty slots; what fits is taken out of the given stack.
    public boolean add(ItemStack stack) {
        for (int pass = 0; pass < 2 && !stack.isEmpty(); pass++) {
            for (int i = 0; i < getContainerSize() && !stack.isEmpty(); i++) {
                ItemStack here = getItem(i);
                if (pass == 0 && !here.isEmpty() && ItemStack.isSameItemSameComponents(here, stack)) {
                    int n = Math.min(stack.getCount(), here.getMaxStackSize() - here.getCount());
                    here.grow(n);
                    stack.shrink(n);
                } else if (pass == 1 && here.isEmpty()) {
                    setItem(i, stack.split(Math.min(stack.getCount(), stack.getMaxStackSize())));
                }
            }
        }
        return stack.isEmpty();
    }
}
