/*
 * Provides /wager, which lets a gamemaster-level player force the Gambit mace in their main hand
 * to a chosen result from 1 to 8. The number is written into the stack's wagerLoadedResult
 * component. Result 8 also turns on the glint and grants the player buffs, and every other result
 * turns the glint off.
 */
package org.drabedex.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.ItemStack;

import org.drabedex.component.ComponentTypes;
import org.drabedex.item.ModItems;

public class WagerCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // Brigadier rejects numbers outside 1..8 before wager runs, so targetMode is always in
        // that range.
        dispatcher.register(Commands.literal("wager")
            .requires(source -> source.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER))
            // Accepts a number from 1 to 8
            .then(Commands.argument("number", IntegerArgumentType.integer(1, 8))
                .executes(context -> wager(context.getSource(), IntegerArgumentType.getInteger(context, "number")))
            )
        );
    }

    private static int wager(CommandSourceStack source, int targetMode) {
        // getPlayer yields null for non-player sources such as the console, and those return 0
        // without a message.
        ServerPlayer player = source.getPlayer();
        if (player == null) return 0;

        ItemStack stackInHand = player.getMainHandItem();

        // Make sure the user is holding the mace
        if (!stackInHand.is(ModItems.GAMBIT)) {
            // Only the main hand is checked, so a Gambit held in the off hand fails here.
            source.sendFailure(Component.literal("You must be holding the Gambit mace in your main hand."));
            return 0;
        }

        // Force the loaded result data component directly to the target mode
        stackInHand.set(ComponentTypes.wagerLoadedResult, targetMode);

        // If forcing the Jackpot (8), trigger the 'special effect'
        if (targetMode == 8) {
            // For result 8 the player gets 600 ticks of Strength V, Speed III and Resistance III,
            // since the amplifiers 4, 2 and 2 are zero-based. The else branch writes false rather
            // than clearing the glint component, which also clears the glint left by an earlier 8.
            stackInHand.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);
            player.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 600, 4));
            player.addEffect(new MobEffectInstance(MobEffects.SPEED, 600, 2));
            player.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 600, 2));
        } else {
            // Remove the special glint for other modes
            stackInHand.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, false);
        }

        // Notify the console/user
        source.sendSuccess(() -> Component.literal("Forced Wager to load: " + targetMode), false);
        // Returns 1 on success, whatever mode was forced.
        return 1;
    }
}
