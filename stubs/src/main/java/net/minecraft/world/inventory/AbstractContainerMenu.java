// Stand-in for the game's AbstractContainerMenu: slots, shift-click moves, buttons and the sync to
// the client's copy of the menu.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
    private final MenuType<?> menuType;
    public final int containerId;
    public final List<Slot> slots = new ArrayList<>();
    private AbstractContainerMenu remoteMenu;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    protected void addStandardInventorySlots(Container inventory, int left, int top) {
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                addSlot(new Slot(inventory, 9 + row * 9 + col, left + col * 18, top + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(inventory, col, left + col * 18, top + 58));
        }
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    // The client's copy of this menu, which broadcastChanges keeps up to date.
    public void setRemoteMenu(AbstractContainerMenu remoteMenu) {
        this.remoteMenu = remoteMenu;
    }

    public boolean clickMenuButton(Player player, int id) {
        return false;
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    public void broadcastChanges() {
        if (remoteMenu == null) return;
        // Copies every slot into the client menu directly, while the game compares against the
        // stacks it last sent and sends only the changed slots.
        for (int i = 0; i < slots.size(); i++) {
            remoteMenu.getSlot(i).set(slots.get(i).getItem().copy());
        }
    }

    public void removed(Player player) {
    }

    // Host action: a click in a slot. A shift-click repeats quickMoveStack while it moves the
    // same item; the server then broadcasts the changes, as its packet handler does.
    public void clicked(int slotIndex, int button, ClickType clickType, Player player) {
        // Every click is handled as a shift-click here, whatever the button or click type, unlike
        // the game's many kinds of click.
        Slot slot = getSlot(slotIndex);
        if (slot.mayPickup(player)) {
            ItemStack moved = quickMoveStack(player, slotIndex);
            while (!moved.isEmpty() && slot.hasItem() && ItemStack.isSameItem(slot.getItem(), moved)) {
                moved = quickMoveStack(player, slotIndex);
            }
        }
        broadcastChanges();
    }

    // Merges into like stacks in [start, end), then fills empty slots that accept the stack.
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        boolean moved = false;
        for (int pass = 0; pass < 2; pass++) {
            for (int n = 0; n < end - start && !stack.isEmpty(); n++) {
                Slot slot = slots.get(reverse ? end - 1 - n : start + n);
                ItemStack here = slot.getItem();
                if (pass == 0 && !here.isEmpty() && ItemStack.isSameItemSameComponents(here, stack)) {
                    int count = Math.min(stack.getCount(), slot.getMaxStackSize(here) - here.getCount());
                    if (count > 0) {
                        here.grow(count);
                        stack.shrink(count);
                        slot.setChanged();
                        moved = true;
                    }
                } else if (pass == 1 && here.isEmpty() && slot.mayPlace(stack)) {
                    // Keeps filling further empty slots while items remain, while the game places
                    // into one empty slot and stops.
                    slot.set(stack.split(Math.min(stack.getCount(), slot.getMaxStackSize(stack))));
                    moved = true;
                }
            }
        }
        return moved;
    }

    protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
        return access.evaluate((level, pos) -> level.getBlockState(pos).is(block)
                && player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= 64.0, true);
    }
}
