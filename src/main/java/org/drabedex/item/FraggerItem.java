/*
 * Implements a staged fire sword that counts kills on the stack and swaps itself for a stronger
 * item type once configured kill thresholds are reached. Right-click on the server stores a wave
 * center, radius and timer in data components. inventoryTick then reads those components to push a
 * ring of fire outward and put out the ring behind it, using igniteRing for both jobs.
 * inventoryTick also applies a fixed enchantment set once per stack, and hurtEnemy counts kills
 * and swaps the held stack through replaceHeldItem.
 */
package org.drabedex.item;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.drabedex.ModConfig;
import org.drabedex.component.ComponentTypes;

/**
 * One class serves every stage: wherever behavior differs by stage, it is chosen by comparing
 * stack.getItem() with the registered stage items.
 */
public class FraggerItem extends Item {
    public FraggerItem(Properties properties) {
        super(properties);
    }

    @Override
    public Component getName(ItemStack stack) {
        // The name is copied before styling, so the fixed RGB tint is applied to a new component.
        return super.getName(stack).copy().withStyle(s -> s.withColor(0xFF4500));
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
            Consumer<Component> consumer, TooltipFlag flag) {
        super.appendHoverText(stack, context, display, consumer, flag);

        // A stack with no kill component reads as 0, so a fresh blade shows "Kills: 0".
        int kills = stack.getOrDefault(ComponentTypes.fraggerKills, 0);
        consumer.accept(Component.empty());
        consumer.accept(Component.literal("Fragger").withStyle(ChatFormatting.RED, ChatFormatting.BOLD));
        consumer.accept(Component.literal("A fiery blade that feeds on the souls of the fallen.")
                .withStyle(ChatFormatting.GRAY));
        consumer.accept(Component.empty());
        
        consumer.accept(Component.literal("Kills: " + kills).withStyle(ChatFormatting.DARK_RED));
        
        // The threshold shown is the one for the next stage, read from config each time the
        // tooltip is built. Any item other than the base or stage 2 falls through to the
        // maximum-power line.
        if (stack.getItem() == ModItems.FRAGGER) {
            consumer.accept(Component.literal("Next Stage: " + ModConfig.getInstance().fragger_stage2_kills + " Kills").withStyle(ChatFormatting.DARK_GRAY));
        } else if (stack.getItem() == ModItems.FRAGGER_STAGE_2) {
            consumer.accept(Component.literal("Next Stage: " + ModConfig.getInstance().fragger_stage3_kills + " Kills").withStyle(ChatFormatting.DARK_GRAY));
        } else {
            consumer.accept(Component.literal("Maximum Power Achieved!").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
        }

        if (ModConfig.getInstance().fragger_players_only) {
            consumer.accept(Component.literal("★ Player kills only").withStyle(ChatFormatting.DARK_AQUA));
        }
        
        consumer.accept(Component.empty());
        consumer.accept(
                Component.literal("Ability: Overheat").withStyle(ChatFormatting.DARK_RED, ChatFormatting.BOLD));
        consumer.accept(Component.literal("Securing kills feeds the blade, causing")
                .withStyle(ChatFormatting.GRAY));
        consumer.accept(Component.literal("it to evolve into stronger forms.")
                .withStyle(ChatFormatting.GRAY));
        consumer.accept(Component.empty());
        consumer.accept(Component.literal("Ability: Immortal Flame").withStyle(ChatFormatting.GOLD, ChatFormatting.BOLD));
        consumer.accept(Component.literal("Right-click to unleash a spreading wave of")
                .withStyle(ChatFormatting.GRAY));
        consumer.accept(Component.literal("fire that ignites and knocks back enemies.")
                .withStyle(ChatFormatting.GRAY));
        consumer.accept(Component.literal("Radius and intensity increase with stage!")
                .withStyle(ChatFormatting.GRAY));
        consumer.accept(
                Component.literal("Cooldown: 1 Minute").withStyle(ChatFormatting.DARK_GRAY));
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (!level.isClientSide() && level instanceof ServerLevel serverLevel) {
            // This matches the "Cooldown: 1 Minute" tooltip line at 20 ticks per second.
            player.getCooldowns().addCooldown(stack, 1200); // 60 seconds
            // The wave state lives on the stack so that inventoryTick can advance it later.
            // Starting a new wave overwrites the center and restarts it at radius 1.
            stack.set(ComponentTypes.waveActive, true);
            // The center is fixed at the player's block position at the moment of use. The wave
            // stays there even if the player moves.
            stack.set(ComponentTypes.waveX, player.blockPosition().getX());
            stack.set(ComponentTypes.waveY, player.blockPosition().getY());
            stack.set(ComponentTypes.waveZ, player.blockPosition().getZ());
            stack.set(ComponentTypes.waveRadius, 1);
            stack.set(ComponentTypes.waveTimer, 0);

            serverLevel.playSound(null, player.getX(), player.getY(), player.getZ(),
                    SoundEvents.ENDER_DRAGON_FLAP, SoundSource.PLAYERS, 1.5f, 0.5f);
        }
        // SUCCESS is returned on both sides, but only the server starts the wave.
        return InteractionResult.SUCCESS;
    }

    @Override
    public void inventoryTick(ItemStack stack, ServerLevel level, Entity entity, EquipmentSlot slotType) {
        // Runs once per stack, guarded by the flag. The set call replaces whatever enchantments
        // the stack had with this fixed set. Any enchantment missing from the registry is skipped
        // by ifPresent.
        if (!stack.getOrDefault(ComponentTypes.enchanted, false)) {
            var lookup = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
            ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);

            lookup.get(Enchantments.SHARPNESS).ifPresent(h -> enchantments.upgrade(h, 5));
            lookup.get(Enchantments.FIRE_ASPECT).ifPresent(h -> enchantments.upgrade(h, 2));
            lookup.get(Enchantments.KNOCKBACK).ifPresent(h -> enchantments.upgrade(h, 1));
            lookup.get(Enchantments.UNBREAKING).ifPresent(h -> enchantments.upgrade(h, 3));
            lookup.get(Enchantments.MENDING).ifPresent(h -> enchantments.upgrade(h, 1));

            stack.set(DataComponents.ENCHANTMENTS, enchantments.toImmutable());
            // Hides the enchantment list from the tooltip, so the custom hover text stands alone.
            stack.set(DataComponents.TOOLTIP_DISPLAY, TooltipDisplay.DEFAULT.withHidden(DataComponents.ENCHANTMENTS, true));
            stack.set(ComponentTypes.enchanted, true);
        }

        if (stack.getOrDefault(ComponentTypes.waveActive, false)) {
            // The timer climbs 0, 1, 2. The step runs at 2 and resets it, so the wave grows by one
            // block every third tick the stack is ticked.
            int tickCount = stack.getOrDefault(ComponentTypes.waveTimer, 0);
            if (tickCount >= 2) {
                int radius = stack.getOrDefault(ComponentTypes.waveRadius, 1);
                int sx = stack.getOrDefault(ComponentTypes.waveX, 0);
                int sy = stack.getOrDefault(ComponentTypes.waveY, 0);
                int sz = stack.getOrDefault(ComponentTypes.waveZ, 0);

                // Calculate wave parameters based on stage
                int waveSpeed = 1; // default
                int waveLifetime = 10; // default

                // waveLifetime is the last radius that gets ignited. waveSpeed is the width of the
                // burning band: ring r is put out when the front reaches r + waveSpeed, so stage 3
                // keeps three rings alight at once.
                if (stack.getItem() == ModItems.FRAGGER_STAGE_3) {
                    waveSpeed = 3;
                    waveLifetime = 20;
                } else if (stack.getItem() == ModItems.FRAGGER_STAGE_2) {
                    waveSpeed = 2;
                    waveLifetime = 15;
                }

                // Base stage trace: rings 1 to 10 are ignited. At radius 11 the step only puts out
                // ring 10, and at radius 12 the wave ends. Stage 3 ignites up to 20 and keeps
                // stepping until radius 23 clears ring 20.
                if (radius <= waveLifetime + waveSpeed) {
                    // Extinguish the ring trailing waveSpeed blocks behind the front
                    if (radius > waveSpeed) {
                        // The extinguish pass only removes blocks, so it passes no entity to
                        // exclude.
                        igniteRing(level, sx, sy, sz, radius - waveSpeed, true, null);
                    }

                    // Ignite the active fire wave if not past its lifetime
                    if (radius <= waveLifetime) {
                        // The holder is passed in so that its own wave neither hurts nor knocks it
                        // back.
                        igniteRing(level, sx, sy, sz, radius, false, entity);

                        level.playSound(null, sx, sy, sz, SoundEvents.FIRECHARGE_USE, SoundSource.PLAYERS, 0.5f,
                                1.0f);
                    }

                    stack.set(ComponentTypes.waveRadius, radius + 1);
                    stack.set(ComponentTypes.waveTimer, 0);

                } else {
                    // Only the active flag is cleared. The center and radius stay on the stack
                    // until the next use overwrites them.
                    stack.set(ComponentTypes.waveActive, false);
                }
            } else {
                stack.set(ComponentTypes.waveTimer, tickCount + 1);
            }
        }
        super.inventoryTick(stack, level, entity, slotType);
    }

    /**
     * Selects each column whose horizontal distance from the center lies within half a block of
     * radius. For example, radius 1 gives the 8 columns around the center. At radius 2, offset
     * (2,1) at 2.236 is kept and (2,2) at 2.83 is dropped.
     */
    private void igniteRing(ServerLevel level, int sx, int sy, int sz, int radius, boolean extinguish,
            Entity entity) {
        for (int x = sx - radius; x <= sx + radius; x++) {
            for (int z = sz - radius; z <= sz + radius; z++) {
                double dist = Math.sqrt((x - sx) * (x - sx) + (z - sz) * (z - sz));
                if (dist >= radius - 0.5 && dist <= radius + 0.5) {
                    // Scans five layers, from two below the center height to two above it.
                    for (int y = sy - 2; y <= sy + 2; y++) {
                        BlockPos pos = new BlockPos(x, y, z);
                        if (extinguish) {
                            if (level.getBlockState(pos).is(Blocks.FIRE)) {
                                level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
                            }
                        } else {
                            // Fire needs air above a full conductive block. The break after the
                            // first placement puts at most one fire per column, the lowest one
                            // that qualifies. Extinguish mode has no break, so it clears fire in
                            // all five layers.
                            if (level.getBlockState(pos).isAir()
                                    && level.getBlockState(pos.below()).isRedstoneConductor(level, pos.below())) {
                                level.setBlock(pos, Blocks.FIRE.defaultBlockState(), 3);
                                level.sendParticles(ParticleTypes.FLAME, x + 0.5, y + 0.5,
                                        z + 0.5, 3, 0.2, 0.2, 0.2, 0.05);

                                // Inflating the one-block cell by 0.5 gives a two-block box
                                // centered on the new fire.
                                var area = new AABB(pos).inflate(0.5);
                                var targets = level.getEntitiesOfClass(
                                        LivingEntity.class, area,
                                        e -> e.isAlive() && (entity == null || e.getId() != entity.getId()));

                                for (var t : targets) {
                                    // Each entity in the box is set alight for 200 ticks and takes
                                    // 8 fire damage.
                                    t.igniteForTicks(200);
                                    t.hurtServer(level, level.damageSources().inFire(), 8.0f);

                                    // Knockback calculation
                                    double kx = t.getX() - (sx + 0.5);
                                    // The push runs horizontally away from the wave center. The
                                    // unit vector is scaled to 1.5 and 0.6 is added upward. A
                                    // target offset by (3, 4) gets (0.9, 0.6, 1.2).
                                    double kz = t.getZ() - (sz + 0.5);
                                    double kl = Math.sqrt(kx * kx + kz * kz);
                                    // A target exactly at the center has no direction, so it is
                                    // skipped rather than divided by zero.
                                    if (kl > 0) {
                                        t.setDeltaMovement(t.getDeltaMovement().add((kx / kl) * 1.5, 0.6, (kz / kl) * 1.5));
                                        // Marks the entity so its changed motion is sent to
                                        // clients.
                                        t.hurtMarked = true;
                                    }
                                }
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public void hurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Only kills by a server-side player count.
        if (!attacker.level().isClientSide() && attacker instanceof ServerPlayer sp) {
            ModConfig config = ModConfig.getInstance();
            // With the players-only option on, only Player targets count. Otherwise every target
            // does.
            boolean shouldGrow = !config.fragger_players_only || (target instanceof Player);

            // A kill counts only when the hit left the target dead or at zero health.
            if (shouldGrow && (target.isDeadOrDying() || target.getHealth() <= 0.0f)) {
                int kills = stack.getOrDefault(ComponentTypes.fraggerKills, 0) + 1;
                stack.set(ComponentTypes.fraggerKills, kills);

                ServerLevel sl = (ServerLevel) attacker.level();
                // The stage 2 check comes first, so the blade rises at most one stage per kill.
                // With thresholds of 10 and 25, the 10th kill turns a base blade into stage 2, and
                // stage 2 becomes stage 3 on a kill that brings the count to 25 or more.
                if (kills >= config.fragger_stage2_kills && stack.getItem() == ModItems.FRAGGER) {
                    sl.playSound(null, sp.getX(), sp.getY(), sp.getZ(), SoundEvents.FIRE_EXTINGUISH,
                            SoundSource.PLAYERS, 1.0f, 0.5f);
                    sl.playSound(null, sp.getX(), sp.getY(), sp.getZ(), SoundEvents.PLAYER_LEVELUP, SoundSource.PLAYERS,
                            1.0f, 1.2f);
                    // transmuteCopy carries the stack's components to the new item, including the
                    // kill count, so the stage 3 check sees the running total.
                    ItemStack newStack = stack.transmuteCopy(ModItems.FRAGGER_STAGE_2, stack.getCount());
                    replaceHeldItem(sp, stack, newStack);
                } else if (kills >= config.fragger_stage3_kills && stack.getItem() == ModItems.FRAGGER_STAGE_2) {
                    sl.playSound(null, sp.getX(), sp.getY(), sp.getZ(), SoundEvents.ENDER_DRAGON_GROWL,
                            SoundSource.PLAYERS, 1.0f, 1.5f);
                    ItemStack newStack = stack.transmuteCopy(ModItems.FRAGGER_STAGE_3, stack.getCount());
                    // Only stage 3 gets a forced glint and a custom glint color.
                    newStack.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);
                    newStack.set(ComponentTypes.glintColor, 0x7CF2F5);
                    replaceHeldItem(sp, stack, newStack);
                } else {
                    sl.playSound(null, sp.getX(), sp.getY(), sp.getZ(), SoundEvents.EXPERIENCE_ORB_PICKUP,
                            SoundSource.PLAYERS, 0.5f, 1.5f);
                }
            }
        }
        super.hurtEnemy(stack, target, attacker);
    }

    /**
     * The stacks are compared by identity. If the old stack is in neither hand, nothing is
     * swapped, and the incremented count stays on the old stack.
     */
    private void replaceHeldItem(ServerPlayer player, ItemStack oldStack, ItemStack newStack) {
        if (player.getMainHandItem() == oldStack) {
            player.setItemSlot(EquipmentSlot.MAINHAND, newStack);
        } else if (player.getOffhandItem() == oldStack) {
            player.setItemSlot(EquipmentSlot.OFFHAND, newStack);
        }
    }
}
