// Stand-in for the game's Player: inventory, hands, item use, menus and chat.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final String name;
    private final List<Component> receivedMessages = new ArrayList<>();
    public AbstractContainerMenu containerMenu;
    private InteractionHand usingHand;

    protected Player(Level level, String name) {
        super(EntityType.PLAYER, level);
        this.name = name;
    }

    @Override
    public Component getName() {
        return Component.literal(name);
    }

    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public ItemStack getItemBySlot(EquipmentSlot slot) {
        // The main hand is always inventory slot 0 here, not the selected hotbar slot as in the
        // game.
        return slot == EquipmentSlot.MAINHAND ? inventory.getSelectedItem() : super.getItemBySlot(slot);
    }

    @Override
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
        if (slot == EquipmentSlot.MAINHAND) inventory.setItem(0, stack);
        else super.setItemSlot(slot, stack);
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return getItemBySlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND);
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        setItemSlot(hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND, stack);
    }

    public ItemEntity drop(ItemStack stack, boolean throwRandomly) {
        // Ignores throwRandomly and gives the item no motion, while the game throws it forward or
        // in a random direction.
        ItemEntity item = new ItemEntity(level(), getX(), getEyePosition().y - 0.3, getZ(), stack);
        item.setPickUpDelay(40);
        level().addFreshEntity(item);
        return item;
    }

    public void sendSystemMessage(Component message) {
        sendSystemMessage(message, false);
    }

    public void sendSystemMessage(Component message, boolean overlay) {
        receivedMessages.add(message);
        System.out.println((overlay ? "[action bar] " : "") + message.getString());
    }

    public List<Component> getReceivedMessages() {
        return receivedMessages;
    }

    public void startUsingItem(InteractionHand hand) {
        usingHand = hand;
    }

    public void stopUsingItem() {
        usingHand = null;
    }

    public boolean isUsingItem() {
        return usingHand != null;
    }

    public boolean isScoping() {
        return isUsingItem() && getItemInHand(usingHand).is(Items.SPYGLASS);
    }

    public OptionalInt openMenu(MenuProvider provider) {
        return OptionalInt.empty();
    }

    public void closeContainer() {
        // Sets the menu to null, while the game falls back to the player's own inventory menu.
        containerMenu = null;
    }
}
