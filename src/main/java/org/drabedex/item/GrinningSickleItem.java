/*
 * Item that tints its name green, adds fixed tooltip lines, and gives hits a random bonus. The
 * bonus applies only when a server-side player lands the hit. One random float in [0,1) picks the
 * outcome: a roll of 0.1 adds 5 magic damage, 0.3 deals 10 durability damage to each armor slot,
 * and 0.7 adds nothing.
 */
package org.drabedex.item;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

public class GrinningSickleItem extends Item {
    
    public GrinningSickleItem(Properties properties) {
        super(properties);
    }

    @Override
    public Component getName(ItemStack stack) {
        // The inherited name is copied into a mutable component, since withStyle is only available
        // on a mutable one. The colour 0x8AFF6E is then applied over the whole name.
        return super.getName(stack).copy().withStyle(style -> style.withColor(0x8AFF6E));
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> consumer, TooltipFlag flag) {
        super.appendHoverText(stack, context, display, consumer, flag);
        // Blank components act as spacer lines between the item's own lines and the ability
        // description. All of these lines come after whatever the superclass adds.
        consumer.accept(Component.empty());
        consumer.accept(Component.literal("The Grinning Sickle").withStyle(ChatFormatting.GREEN, ChatFormatting.BOLD));
        consumer.accept(Component.literal("A wicked blade that never stops smiling.").withStyle(ChatFormatting.GRAY));
        consumer.accept(Component.empty());
        consumer.accept(Component.literal("Ability: Reaping Edge").withStyle(ChatFormatting.DARK_GREEN, ChatFormatting.BOLD));
        consumer.accept(Component.literal("Striking foes has a 50% chance to").withStyle(ChatFormatting.GRAY));
        consumer.accept(Component.literal("shred their armor or deal bonus").withStyle(ChatFormatting.GRAY));
        consumer.accept(Component.literal("magic damage on impact!").withStyle(ChatFormatting.GRAY));
    }
    
    @Override
    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Client-side hits and non-player attackers skip the bonus entirely. The cast to
        // ServerLevel below relies on this side check.
        if (!attacker.level().isClientSide() && attacker instanceof ServerPlayer) {
            // 25% bonus magic damage, 25% armor damage, otherwise nothing
            float chance = attacker.getRandom().nextFloat();
            
            ServerLevel sw = (ServerLevel) attacker.level();
                
            if (chance < 0.25f) {
                // Extra Magic Damage
                target.invulnerableTime = 0; // the bonus lands in full, not only what exceeds the hit
                // Magic damage goes through hurtServer as a separate damage event on top of the
                // weapon hit.
                target.hurtServer(sw, sw.damageSources().magic(), 5.0f);
            } else if (chance < 0.5f) {
                // Armor Damage
                target.getItemBySlot(EquipmentSlot.HEAD).hurtAndBreak(10, target, EquipmentSlot.HEAD);
                // Each armor slot loses durability on its own, so a piece that breaks does not
                // stop the other slots. Empty slots hold no damageable stack and stay unchanged.
                target.getItemBySlot(EquipmentSlot.CHEST).hurtAndBreak(10, target, EquipmentSlot.CHEST);
                target.getItemBySlot(EquipmentSlot.LEGS).hurtAndBreak(10, target, EquipmentSlot.LEGS);
                target.getItemBySlot(EquipmentSlot.FEET).hurtAndBreak(10, target, EquipmentSlot.FEET);
            }
        }
        // The superclass handling runs after every branch, including when no bonus was rolled.
        super.hurtEnemy(stack, target, attacker);
    }

}
