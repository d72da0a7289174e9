/*
 * A mace that counts qualifying hits in a custom stack component and swaps the held stack through
 * staged items as the count reaches thresholds from ModConfig. hurtEnemy raises the count and
 * makes the swaps. When the stack is charged, the next hit deals a fixed magic strike, breaks
 * nearby blocks and returns the stack to the base item with a count of 0. inventoryTick drops the
 * charge back to the base item when a charged, held stack is swung without landing that hit.
 * swapHeldItem matches hands by identity, so every swap only replaces the exact stack object being
 * held.
 */
package org.drabedex.item;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MaceItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.block.state.BlockState;

import org.drabedex.ModConfig;
import org.drabedex.component.ComponentTypes;

public class CrucibleMaceItem extends MaceItem {
    public CrucibleMaceItem(Properties settings) {
        super(settings);
    }

    @Override
    public Component getName(ItemStack stack) {
        // The name is copied before styling so that the component returned by super is not changed
        // in place.
        return super.getName(stack).copy().withStyle(style -> style.withColor(0xB22222));
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay displayComponent, Consumer<Component> textConsumer, TooltipFlag type) {
        // The enchantment lines below are fixed text and are not read from the stack's
        // enchantments.
        super.appendHoverText(stack, context, displayComponent, textConsumer, type);

        int fireColor = 0xFF8C00;
        textConsumer.accept(Component.literal("Breach IV").withStyle(s -> s.withColor(fireColor).withBold(true)));
        textConsumer.accept(Component.literal("Mending").withStyle(s -> s.withColor(fireColor).withBold(true)));
        textConsumer.accept(Component.literal("Unbreaking III").withStyle(s -> s.withColor(fireColor).withBold(true)));
        textConsumer.accept(Component.empty());
        textConsumer.accept(Component.literal("Wemmbu's Crucible").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
        textConsumer.accept(Component.literal("A heavy mace designed to shatter the thickest armor.").withStyle(ChatFormatting.GRAY));
        textConsumer.accept(Component.literal("Forged in the heart of a dying star.").withStyle(ChatFormatting.GRAY));
        textConsumer.accept(Component.empty());

        textConsumer.accept(Component.literal("Ability: Supernova Core").withStyle(ChatFormatting.DARK_RED, ChatFormatting.BOLD));
        // The thresholds are read from config each time the tooltip is built, so a config change
        // shows up without restarting.
        textConsumer.accept(Component.literal("Landing " + ModConfig.getInstance().crucible_stage2_hits + " hits transforms the mace.").withStyle(ChatFormatting.RED));
        textConsumer.accept(Component.literal("At " + ModConfig.getInstance().crucible_stage3_hits + " hits, the next strike").withStyle(ChatFormatting.RED));
        textConsumer.accept(Component.literal("unleashes an armor-bypassing crater!").withStyle(ChatFormatting.RED));

        if (ModConfig.getInstance().crucible_players_only) {
            textConsumer.accept(Component.literal("★ Player hits only").withStyle(ChatFormatting.DARK_AQUA));
        }
    }

    @Override
    public void inventoryTick(ItemStack stack, ServerLevel world, Entity entity, EquipmentSlot slot) {
        if (!(entity instanceof ServerPlayer player)) {
            return;
        }

        // A stack that has never landed a hit has no component, so it counts as 0.
        int hits = stack.getOrDefault(ComponentTypes.crucibleHits, 0);

        // Matching a single swing tick makes this check run at most once per swing, not on every
        // tick of the animation.
        if (player.swinging && player.swingTime == 3) {
            // This must be the very stack object in a hand, not merely a stack in the inventory.
            // The cooldown test lets a stack that was just charged survive the swing that charged
            // it.
            if (hits >= ModConfig.getInstance().crucible_stage3_hits && !player.getCooldowns().isOnCooldown(stack)
                    && (player.getMainHandItem() == stack || player.getOffhandItem() == stack)) {

                world.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.LAVA_EXTINGUISH, SoundSource.PLAYERS, 1.0F, 0.5F);

                // The count is reset before copying so that the base-item copy carries 0 rather
                // than the charged count.
                stack.set(ComponentTypes.crucibleHits, 0);
                // transmuteCopy keeps the stack's components and count under the new item, so the
                // hit count travels with every swap.
                ItemStack s = stack.transmuteCopy(ModItems.CRUCIBLE,stack.getCount());
                swapHeldItem(player, stack, s);
            }
        }
    }

    @Override
    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        if (!attacker.level().isClientSide() && attacker instanceof ServerPlayer attackerPlayer) {
            ServerLevel world = (ServerLevel) attacker.level();
            ModConfig config = ModConfig.getInstance();
            int hits = stack.getOrDefault(ComponentTypes.crucibleHits, 0);

            // With players_only off, every target qualifies.
            boolean isValidTarget = !config.crucible_players_only || target instanceof Player;

            // For example, with thresholds 5 and 10, the hit that takes the count from 4 to 5
            // swaps to stage 2, and the hit from 9 to 10 swaps to stage 3. The next hit, with the
            // count at 10, takes the charged branch below.
            if (isValidTarget && hits < config.crucible_stage3_hits) {
                hits++;
                stack.set(ComponentTypes.crucibleHits, hits);

                if (hits == config.crucible_stage2_hits) {
                    world.playSound(null, attackerPlayer.getX(), attackerPlayer.getY(), attackerPlayer.getZ(), SoundEvents.ANVIL_USE, SoundSource.PLAYERS, 1.0F, 1.2F);
                    ItemStack t = stack.transmuteCopy(ModItems.CRUCIBLE_MACE_STAGE_2,stack.getCount());
                    swapHeldItem(attackerPlayer, stack, t);

                } else if (hits == config.crucible_stage3_hits) {
                    world.playSound(null, attackerPlayer.getX(), attackerPlayer.getY(), attackerPlayer.getZ(), SoundEvents.RESPAWN_ANCHOR_CHARGE, SoundSource.PLAYERS, 1.0F, 1.0F);

                    ItemStack u = stack.transmuteCopy(ModItems.CRUCIBLE_MACE_STAGE_3,stack.getCount());
                    // The 20-tick cooldown puts the new stack on cooldown, so the swing check in
                    // inventoryTick skips it while the charging swing is still playing.
                    attackerPlayer.getCooldowns().addCooldown(u,20);
                    swapHeldItem(attackerPlayer, stack, u);
                }
            }

            else if (hits >= config.crucible_stage3_hits) {
                // The charged branch does not test isValidTarget, so it strikes any target, player
                // or not.
                DamageSource fatalSource = world.damageSources().indirectMagic(attackerPlayer, attackerPlayer);
                target.invulnerableTime = 0; // the strike lands in full, not only what exceeds the hit
                // The damage is a flat 40 with an indirect-magic source attributed to the
                // attacker.
                target.hurtServer(world, fatalSource, 40.0F);

                world.playSound(null, target.getX(), target.getY(), target.getZ(), SoundEvents.GENERIC_EXPLODE.value(), SoundSource.PLAYERS, 1.0F, 0.8F);

                BlockPos targetPos = target.blockPosition();
                // The box spans the target's block level and the two levels below it, 5 by 3 by 5
                // blocks. The distance test trims it to a bowl using integer distance squared
                // below 6.25. For example, the offset (2,-1,1) gives 6 and is broken, while
                // (2,-2,0) and (2,0,2) give 8 and are kept.
                for (BlockPos pos : BlockPos.betweenClosed(targetPos.offset(-2, -2, -2), targetPos.offset(2, 0, 2))) {
                    if (pos.closerThan(targetPos, 2.5)) {
                        BlockState state = world.getBlockState(pos);

                        // Blocks with a negative destroy speed, which vanilla uses for unbreakable
                        // blocks, are kept. So are blocks at 50 or above, such as obsidian. Broken
                        // blocks drop as items and are credited to the attacker.
                        if (!state.isAir() && state.getDestroySpeed(world, pos) >= 0 && state.getDestroySpeed(world, pos) < 50.0F) {
                            world.destroyBlock(pos, true, attackerPlayer);
                        }
                    }
                }

                stack.set(ComponentTypes.crucibleHits, 0);
                ItemStack s = stack.transmuteCopy(ModItems.CRUCIBLE,stack.getCount());
                swapHeldItem(attackerPlayer, stack, s);

            }
        }

        // The vanilla mace handling runs after every branch, including hits that did not count.
        super.hurtEnemy(stack, target, attacker);
    }

    /**
     * The comparison is by identity. If the old stack is in neither hand, nothing is replaced and
     * the new copy is simply lost.
     */
    private void swapHeldItem(ServerPlayer player, ItemStack oldStack, ItemStack newStack) {
        if (player.getMainHandItem() == oldStack) {
            player.setItemSlot(EquipmentSlot.MAINHAND, newStack);
        } else if (player.getOffhandItem() == oldStack) {
            player.setItemSlot(EquipmentSlot.OFFHAND, newStack);
        }

    }
}
