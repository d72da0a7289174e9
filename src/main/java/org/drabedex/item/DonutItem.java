/*
 * A food item whose behaviour changes when its boolean enchanted component is true: it gains an
 * aqua "Enchanted" name prefix and the foil glint. An optional probability component adds a
 * tooltip line. When a player finishes eating an enchanted donut on the server, the player gets a
 * pop payload built from a copy of the uneaten stack, a totem sound, a burst of dust in the
 * donut's color and that color's effect from DonutEffects. Non-enchanted donuts only do what the
 * base Item does.
 */
package org.drabedex.item;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.ChatFormatting;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;

import org.drabedex.component.ComponentTypes;
import org.drabedex.effect.DonutEffects;
import org.drabedex.network.DonutPopPayload;

public class DonutItem extends Item {
    public DonutItem(Properties settings) {
        super(settings);
    }

    @Override
    public Component getName(ItemStack stack) {
        // A missing component counts as not enchanted.
        boolean isEnchanted = stack.getOrDefault(ComponentTypes.enchanted,false);
        if (isEnchanted) {
            // The aqua style is applied to the whole combined name, not just the prefix.
            return Component.literal("Enchanted ").append(super.getName(stack)).withStyle(ChatFormatting.AQUA);
        }
        return super.getName(stack);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay displayComponent, Consumer<Component> textConsumer, TooltipFlag type) {
        super.appendHoverText(stack, context, displayComponent, textConsumer, type);
        // The has check means the default of 0 is never shown. A stack without the component gets
        // no probability line at all.
        if (stack.has(ComponentTypes.probability)) {
            int probability = stack.getOrDefault(ComponentTypes.probability, 0);
            textConsumer.accept(Component.literal(probability + "% probability of success").withStyle(ChatFormatting.YELLOW));
        }
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        boolean isEnchanted = stack.getOrDefault(ComponentTypes.enchanted,false);
        return isEnchanted || super.isFoil(stack);
    }

    @Override
    public ItemStack finishUsingItem(ItemStack stack, Level world, LivingEntity user) {
        // The flag is read before eating, because super may shrink the stack or replace it.
        boolean isEnchanted = stack.getOrDefault(ComponentTypes.enchanted,false);
        // A copy is taken so the payload describes the stack as it was before consumption. If the
        // last donut is eaten, the original stack is left empty.
        ItemStack savedStack = stack.copy();

        // Whatever super returns is passed back unchanged. The effects below are extras on top of
        // normal eating.
        ItemStack result = super.finishUsingItem(stack, world, user);

        if (!world.isClientSide() && user instanceof ServerPlayer serverPlayer) {

            if (isEnchanted) {
                ServerPlayNetworking.send(serverPlayer, new DonutPopPayload(savedStack));

                world.playSound(null, serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ(), SoundEvents.TOTEM_USE, SoundSource.PLAYERS, 1.0F, 1.0F);
                // The particle color is chosen from this item, not from the stack.
                spawnDustParticles((ServerLevel) world, serverPlayer, this);

                // The duration is 1800 ticks, which is 90 seconds at 20 ticks per second.
                // Amplifier 0 below is effect level I.
                int duration = 1800;
                // The item is matched by identity against the registered donut items. A DonutItem
                // instance that is not in this chain still gets the sound and particles but no
                // effect.
                if (this == ModItems.WHITE_DONUT) {
                    serverPlayer.addEffect(new MobEffectInstance(DonutEffects.WHITE_DONUT_EFFECT, duration, 0));
                } else if (this == ModItems.LIGHT_GRAY_DONUT) {
                    serverPlayer.addEffect(new MobEffectInstance(DonutEffects.LIGHT_GRAY_DONUT_EFFECT, duration, 0));
                } else if (this == ModItems.GRAY_DONUT) {
                    serverPlayer.addEffect(new MobEffectInstance(DonutEffects.GRAY_DONUT_EFFECT, duration, 0));
                } else if (this == ModItems.BLACK_DONUT) {
                    serverPlayer.addEffect(new MobEffectInstance(DonutEffects.BLACK_DONUT_EFFECT, duration, 0));
                } else if (this == ModItems.BROWN_DONUT) {
                    serverPlayer.addEffect(new MobEffectInstance(DonutEffects.BROWN_DONUT_EFFECT, duration, 0));
                } else if (this == ModItems.RED_DONUT) {
                    serverPlayer.addEffect(new MobEffectInstance(DonutEffects.RED_DONUT_EFFECT, duration, 0));
                } else if (this == ModItems.ORANGE_DONUT) {
                    serverPlayer.addEffect(new MobEffectInstance(DonutEffects.ORANGE_DONUT_EFFECT, duration, 0));
                } else if (this == ModItems.YELLOW_DONUT) {
                    serverPlayer.addEffect(new MobEffectInstance(DonutEffects.YELLOW_DONUT_EFFECT, duration, 0));
                } else if (this == ModItems.LIME_DONUT) {
                    serverPlayer.addEffect(new MobEffectInstance(DonutEffects.LIME_DONUT_EFFECT, duration, 0));
                } else if (this == ModItems.GREEN_DONUT) {
                    serverPlayer.addEffect(new MobEffectInstance(DonutEffects.GREEN_DONUT_EFFECT, duration, 0));
                } else if (this == ModItems.CYAN_DONUT) {
                    serverPlayer.addEffect(new MobEffectInstance(DonutEffects.CYAN_DONUT_EFFECT, duration, 0));
                } else if (this == ModItems.LIGHT_BLUE_DONUT) {
                    serverPlayer.addEffect(new MobEffectInstance(DonutEffects.LIGHT_BLUE_DONUT_EFFECT, duration, 0));
                } else if (this == ModItems.BLUE_DONUT) {
                    serverPlayer.addEffect(new MobEffectInstance(DonutEffects.BLUE_DONUT_EFFECT, duration, 0));
                } else if (this == ModItems.PURPLE_DONUT) {
                    serverPlayer.addEffect(new MobEffectInstance(DonutEffects.PURPLE_DONUT_EFFECT, duration, 0));
                } else if (this == ModItems.MAGENTA_DONUT) {
                    serverPlayer.addEffect(new MobEffectInstance(DonutEffects.MAGENTA_DONUT_EFFECT, duration, 0));
                } else if (this == ModItems.PINK_DONUT) {
                    serverPlayer.addEffect(new MobEffectInstance(DonutEffects.PINK_DONUT_EFFECT, duration, 0));
                }
            }
        }
        return result;
    }

    private void spawnDustParticles(ServerLevel world, ServerPlayer player, Item donutType) {
        // White is the default, so WHITE_DONUT and any unlisted donut both end up white. Each
        // color here equals the color of the matching effect in DonutEffects.
        int colorInt = 0xFFFFFF;
        if (donutType == ModItems.BLACK_DONUT) colorInt = 0x000000;
        else if (donutType == ModItems.RED_DONUT) colorInt = 0xFF0000;
        else if (donutType == ModItems.ORANGE_DONUT) colorInt = 0xFFA500;
        else if (donutType == ModItems.YELLOW_DONUT) colorInt = 0xFFFF00;
        else if (donutType == ModItems.LIME_DONUT) colorInt = 0x32CD32;
        else if (donutType == ModItems.GREEN_DONUT) colorInt = 0x008000;
        else if (donutType == ModItems.CYAN_DONUT) colorInt = 0x00FFFF;
        else if (donutType == ModItems.LIGHT_BLUE_DONUT) colorInt = 0xADD8E6;
        else if (donutType == ModItems.BLUE_DONUT) colorInt = 0x0000FF;
        else if (donutType == ModItems.PURPLE_DONUT) colorInt = 0x800080;
        else if (donutType == ModItems.MAGENTA_DONUT) colorInt = 0xFF00FF;
        else if (donutType == ModItems.PINK_DONUT) colorInt = 0xFFC0CB;
        else if (donutType == ModItems.BROWN_DONUT) colorInt = 0x8B4513;
        else if (donutType == ModItems.GRAY_DONUT) colorInt = 0x555555;
        else if (donutType == ModItems.LIGHT_GRAY_DONUT) colorInt = 0xAAAAAA;

        // The second argument is the particle scale, 1.5.
        DustParticleOptions dustOptions = new DustParticleOptions(colorInt, 1.5F);

        // This sends 50 dust particles centred at the player's mid-height, spread up to 0.5 on
        // each axis, with speed 0.1.
        world.sendParticles(
                dustOptions,
                player.getX(), player.getY(0.5), player.getZ(),
                50,
                0.5, 0.5, 0.5,
                0.1
        );
    }

}
