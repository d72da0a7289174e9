/*
 * A spyglass-based item that keeps all of SpyglassItem's zoom behaviour and changes only how the
 * item is presented. The item name is tinted with a fixed RGB colour. The tooltip adds fixed lore
 * and ability text below whatever the parent class writes. Nothing here reads the stack, so every
 * lens stack shows the same text.
 */
package org.drabedex.item;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpyglassItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

public class LensItem extends SpyglassItem {
    public LensItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public Component getName(ItemStack stack) {
        // copy() yields a fresh MutableComponent, so the colour is applied to that copy rather
        // than to the component the parent returned.
        return super.getName(stack).copy().withStyle(s -> s.withColor(0x4FA8A0));
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {
        // The parent lines come first, so the custom block always follows any vanilla tooltip
        // content.
        super.appendHoverText(stack, context, display, tooltip, flag);

        // An empty component renders as a blank row, separating the lore block from the parent's
        // lines.
        tooltip.accept(Component.empty());
        tooltip.accept(Component.literal("Sentimental Value").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
        tooltip.accept(Component.literal("\"it has sentimental value\"").withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC));
        tooltip.accept(Component.literal("The spyglass Parrot gave away, got").withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.literal("back, and spent buying his freedom.").withStyle(ChatFormatting.GRAY));

        tooltip.accept(Component.empty());
        // This heading and the lines under it are display text only; each accept() call is one
        // tooltip row, so longer sentences are split by hand across several calls.
        tooltip.accept(Component.literal("Ability: Lens of Truth").withStyle(ChatFormatting.AQUA, ChatFormatting.BOLD));
        tooltip.accept(Component.literal("Zooms like a spyglass. Hold any player").withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.literal("or mob in the lens to read its health,").withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.literal("gear, enchantments and effects \u2014").withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.literal("plus hunger and inventory on players.").withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.literal("Press the Cycle Lens key to page").withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.literal("through, or hide, the readout.").withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.literal("Range: as far as you can see \u2014").withStyle(ChatFormatting.DARK_GRAY));
        tooltip.accept(Component.literal("up to 512 blocks, line of sight only.").withStyle(ChatFormatting.DARK_GRAY));
    }
}
