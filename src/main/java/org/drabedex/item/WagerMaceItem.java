/*
 * Implements a mace whose right-click starts a timed roll of a number from 1 to 8. The next hit
 * spends the result. use picks the final number up front and stores it with a countdown on the
 * stack. inventoryTick counts that down, flashing random numbers as titles, then reveals the
 * stored result and loads it for the next hit. hurtEnemy spends the loaded value, and only an 8
 * adds extra damage and breaks nearby blocks. A loaded 8 also shows orbiting particles and a
 * glint, and a swing discards any loaded wager.
 */
package org.drabedex.item;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.MaceItem;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

import org.drabedex.component.ComponentTypes;

public class WagerMaceItem extends MaceItem {
    public WagerMaceItem(Properties properties) {
        super(properties);
    }

    @Override
    public Component getName(ItemStack stack) {
        // The name is copied before the fixed RGB tint is applied.
        return super.getName(stack).copy().withStyle(s -> s.withColor(0x200F41));
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
            Consumer<Component> consumer, TooltipFlag flag) {
        super.appendHoverText(stack, context, display, consumer, flag);

        // These enchantment lines are fixed literal text, styled in one shared color. They are not
        // read from the stack's actual enchantments.
        int enchantColor = 0x8200BF;

        consumer.accept(Component.literal("Density V")
                .withStyle(s -> s.withColor(enchantColor).withBold(true)));
        consumer.accept(Component.literal("Fire Aspect II")
                .withStyle(s -> s.withColor(enchantColor).withBold(true)));
        consumer.accept(Component.literal("Mending")
                .withStyle(s -> s.withColor(enchantColor).withBold(true)));
        consumer.accept(Component.literal("Unbreaking III")
                .withStyle(s -> s.withColor(enchantColor).withBold(true)));
        consumer.accept(Component.literal("Wind Burst I")
                .withStyle(s -> s.withColor(enchantColor).withBold(true)));
        consumer.accept(Component.empty());
        consumer.accept(Component.literal("Wemmbu's Gambit")
                .withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
        consumer.accept(Component.literal("A legendary mace formerly wielded by Wemmbu.")
                .withStyle(ChatFormatting.GRAY));
        consumer.accept(Component.literal("Right-click to roll a Wager from 1 to 8. The")
                .withStyle(ChatFormatting.GRAY));
        consumer.accept(Component.literal("higher the roll, the stronger the next hit!")
                .withStyle(ChatFormatting.GRAY));
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Cooldown is checked here, and PASS is returned when the roll can't start.
        if (!level.isClientSide() && !player.getCooldowns().isOnCooldown(stack)) {
            stack.set(ComponentTypes.wagerRollingTicks, 90); // 4.5 seconds animation
            // The final result is chosen now: nextInt(8) gives 0 to 7, so the result is 1 to 8.
            // The animation only shows random numbers until the end.
            stack.set(ComponentTypes.wagerResult, level.getRandom().nextInt(8) + 1);
            // Rolling again discards any wager already loaded, along with its glint.
            stack.set(ComponentTypes.wagerLoadedResult, 0);
            stack.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, false);
            // The 400-tick cooldown is longer than the 90-tick roll, so a roll always finishes
            // before the next one can start.
            player.getCooldowns().addCooldown(stack, 400); // 20 seconds cooldown
            return InteractionResult.SUCCESS;
        }
        return InteractionResult.PASS;
    }

    @Override
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, EquipmentSlot slotType) {
        // Only server players drive the roll and the particles. Other holders do nothing.
        if (entity instanceof ServerPlayer player) {
            // A swing clears the pending wager
            int currentWager = stack.getOrDefault(ComponentTypes.wagerLoadedResult, 0);
            // swingTime equals 3 on a single tick of each swing, so the clear happens once per
            // swing. currentWager was read before the clear.
            if (player.swinging && player.swingTime == 3) {
                if (currentWager > 0) {
                    stack.set(ComponentTypes.wagerLoadedResult, 0);
                    stack.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, false);
                    level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.FIRE_EXTINGUISH,
                            SoundSource.PLAYERS, 1.0f, 1.5f);
                }
            }

            // This uses the value read before any clear, so a loaded 8 still spawns particles on
            // the tick it is cleared. Two points sit opposite each other on a 1.2-block circle and
            // turn 15 degrees per tick, a full turn every 24 ticks. yOffset swings between 0 and 2
            // above the feet.
            if (currentWager == 8 && player.getMainHandItem() == stack) {
                double angle1 = Math.toRadians((player.tickCount * 15) % 360);
                double angle2 = Math.toRadians((player.tickCount * 15 + 180) % 360);
                double dist = 1.2;
                double yOffset = Math.sin(player.tickCount * 0.1) + 1.0;

                double x1 = player.getX() + Math.cos(angle1) * dist;
                double z1 = player.getZ() + Math.sin(angle1) * dist;
                double x2 = player.getX() + Math.cos(angle2) * dist;
                double z2 = player.getZ() + Math.sin(angle2) * dist;
                double y = player.getY() + yOffset;

                level.sendParticles(new DustParticleOptions(0x1D0F43, 2.0f), x1, y, z1, 1, 0, 0, 0, 0);
                level.sendParticles(new DustParticleOptions(0x8200BF, 1.5f), x2, y, z2, 1, 0, 0, 0, 0);
            }

            // The countdown starts at 90 in use and drops by one per tick.
            int spinTicks = stack.getOrDefault(ComponentTypes.wagerRollingTicks, 0);
            if (spinTicks > 0) {
                spinTicks--;
                stack.set(ComponentTypes.wagerRollingTicks, spinTicks);

                // A number flashes on every fourth tick while the count is above zero: 88, 84,
                // down to 4, which is 22 flashes.
                if (spinTicks % 4 == 0 && spinTicks > 0) {
                    // Roll up effect
                    int roll = level.getRandom().nextInt(8) + 1;
                    // progress runs from 0 toward 1. At spinTicks 44 it is about 0.511, so r = 255
                    // + (29 - 255) * 0.511, about 139. The color moves from white toward the
                    // target components.
                    float progress = 1.0f - (float) spinTicks / 90.0f;

                    // Color fades from white to dark purple as we roll up towards the final result
                    int r = (int) (255 + (0x1D - 255) * progress);
                    int g = (int) (255 + (0x0F - 255) * progress);
                    int b = (int) (255 + (0x67 - 255) * progress);
                    int color = (r << 16) | (g << 8) | b;

                    // A zero fade and a 10-tick stay make each flash replace the last at once. The
                    // pitch rises with progress toward 2.0.
                    showTitle(player, String.valueOf(roll), color, 0, 10, 0);
                    level.playSound(null, player.getX(), player.getY(), player.getZ(),
                            SoundEvents.NOTE_BLOCK_HAT.value(), SoundSource.PLAYERS, 1.0f,
                            1.0f + progress);
                }

                // When the count reaches zero, the result stored in use is revealed, with a
                // default of 1 if the component is missing.
                if (spinTicks == 0) {
                    int finalRoll = stack.getOrDefault(ComponentTypes.wagerResult, 1);
                    // The reveal uses longer fades and a 40-tick stay so it lingers, unlike the
                    // rapid flashes.
                    showTitle(player, String.valueOf(finalRoll), 0x1D0F43, 5, 40, 10);
                    if (finalRoll == 8) {
                        level.playSound(null, player.getX(), player.getY(), player.getZ(),
                                SoundEvents.ENDER_DRAGON_GROWL, SoundSource.PLAYERS, 1.0f, 1.2f);
                        stack.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);
                    } else {
                        level.playSound(null, player.getX(), player.getY(), player.getZ(), SoundEvents.PLAYER_LEVELUP,
                                SoundSource.PLAYERS, 1.0f, 1.0f);
                    }
                    // The wager loads only at the end, so a hit during the roll finds 0 and spends
                    // nothing.
                    stack.set(ComponentTypes.wagerLoadedResult, finalRoll); // Ready for next hit
                }
            }
        }
    }

    @Override
    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // A value of 0 means no wager is loaded.
        int wager = stack.getOrDefault(ComponentTypes.wagerLoadedResult, 0);
        if (wager > 0) {
            // Only a server player attacker spends the wager. For other attackers it stays loaded.
            if (attacker instanceof ServerPlayer sp) {
                var level = (ServerLevel) attacker.level();
                switch (wager) {
                    case 1:
                        break; // no bonus effect
                    case 2:
                        break; // no bonus effect
                    case 3:
                        break; // no bonus effect
                    case 4:
                        break; // no bonus effect
                    case 5:
                        break; // no bonus effect
                    case 6:
                        break; // no bonus effect
                    case 7:
                        break; // no bonus effect
                    case 8:
                        // Bonus damage and block destruction around the target
                        target.invulnerableTime = 0; // the bonus lands in full, not only what exceeds the hit
                        target.hurtServer(level, level.damageSources().playerAttack(sp), 20.0f);
                        BlockPos bp = target.blockPosition();
                        // Scans a 5x5 box from two blocks below the target's block up to its
                        // level. The strict closerThan check trims the corners: (2,-1,1) at 2.449
                        // is broken, and (2,0,2) at 2.83 is not.
                        for (BlockPos pos : BlockPos.betweenClosed(bp.offset(-2, -2, -2), bp.offset(2, 0, 2))) {
                            if (pos.closerThan(bp, 2.5)) {
                                var state = level.getBlockState(pos);
                                // Destroy if hardness is between 0 and 50 (bedrock is -1, obsidian is 50.0)
                                if (!state.isAir() && state.getDestroySpeed(level, pos) >= 0.0f
                                        && state.getDestroySpeed(level, pos) < 50.0f) {
                                    // Blocks drop as items, and the player is recorded as the
                                    // breaker.
                                    level.destroyBlock(pos, true, sp);
                                }
                            }
                        }
                        break;
                }
                // Any value from 1 to 8 is spent by this hit, even those with no bonus.
                stack.set(ComponentTypes.wagerLoadedResult, 0); // Reset wager
                stack.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, false);
            }
        }
        super.hurtEnemy(stack, target, attacker);
    }

    /**
     * The timing packet is sent before the text, so the title appears with these fade and stay
     * values.
     */
    private void showTitle(ServerPlayer player, String text, int color, int in, int stay, int out) {
        player.connection.send(new ClientboundSetTitlesAnimationPacket(in, stay, out));
        player.connection.send(new ClientboundSetTitleTextPacket(
                Component.literal(text).withStyle(s -> s.withColor(color).withBold(true))));
    }
}
