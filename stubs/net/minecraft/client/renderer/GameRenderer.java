// Stand-in for Minecraft's net.minecraft.client.renderer.GameRenderer: here only the item-activation animation
// (the totem-style pop of an item in front of the camera), which lasts 40 ticks.
package net.minecraft.client.renderer;

import net.minecraft.world.item.ItemStack;

public class GameRenderer {
    private ItemStack itemActivationItem = ItemStack.EMPTY;
    private int itemActivationTicks;

    public void displayItemActivation(ItemStack stack) {
        this.itemActivationItem = stack;
        this.itemActivationTicks = 40;
    }

    public ItemStack getItemActivationItem() {
        return itemActivationTicks > 0 ? itemActivationItem : ItemStack.EMPTY;
    }

    public void tick() {
        if (itemActivationTicks > 0) itemActivationTicks--;
    }
}
