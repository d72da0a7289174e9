/*
 * Provides /paralyze for gamemaster-level sources. With no argument it stuns the sender; with a
 * selector it stuns every matching living entity. Each stunned entity's UUID goes into
 * QuillItem.stunnedEntityIds, where the level tick hook in Minecrafter draws electric particles
 * until the effect ends.
 */
package org.drabedex.command;

import com.mojang.brigadier.CommandDispatcher;

import java.util.Collection;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.permissions.Permissions;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

import org.drabedex.effect.DonutEffects;
import org.drabedex.item.QuillItem;

public class ParalyzeCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        // The requires check hides the command from sources below gamemaster permission.
        dispatcher.register(Commands.literal("paralyze")
            .requires(source -> source.permissions().hasPermission(Permissions.COMMANDS_GAMEMASTER))

            // Executes directly on the user without an argument
            .executes(context -> {
                // A source with no living entity, such as the server console, gets a failure
                // message and result 0.
                if (context.getSource().getEntity() instanceof LivingEntity living) {
                    return paralyze(context.getSource(), List.of(living));
                }
                context.getSource().sendFailure(Component.literal("Must be an entity to use without a target."));
                return 0;
            })

            // Usable on other entities by specifying them
            .then(Commands.argument("targets", EntityArgument.entities())
                .executes(context -> paralyze(
                    context.getSource(),
                    EntityArgument.getEntities(context, "targets")
                ))
            )
        );
    }

    /**
     * Applies 100 ticks of paralysis at amplifier 0. The boolean flags make it non-ambient, hide
     * the standard effect particles and show the icon, so the only particles seen are the custom
     * ones from the tick hook.
     */
    private static int paralyze(CommandSourceStack source, Collection<? extends Entity> targets) {
        int count = 0;
        for (var entity : targets) {
            if (entity instanceof LivingEntity living) {
                living.addEffect(new MobEffectInstance(
                    DonutEffects.PARALYZE_EFFECT, 100, 0, false, false, true
                ));
                // Register for particle spawning
                QuillItem.stunnedEntityIds.add(living.getUUID());
                // Non-living targets such as dropped items are skipped without a message:
                // selecting 3 mobs and 1 item gives a count of 3.
                count++;
            }
        }
        // Copied into an effectively final variable so the message lambda can capture it.
        int finalCount = count;
        source.sendSuccess(() -> Component.literal("Applied Talon's Grip to " + finalCount + " entity/entities."), false);
        // A count of 0 still sends the success message and returns 0.
        return count;
    }
}
