// Stand-in for Minecraft's net.minecraft.server.Bootstrap: fills the built-in registries before anything else runs.
package net.minecraft.server;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Blocks;

public final class Bootstrap {
    private static boolean isBootstrapped;

    private Bootstrap() {
    }

    public static synchronized void bootStrap() {
        if (isBootstrapped) return;
        isBootstrapped = true;
        // Reading one field of each class runs its registration.
        Object[] loaded = {DataComponents.MAX_STACK_SIZE, Attributes.ATTACK_DAMAGE, Blocks.AIR, Items.AIR, MobEffects.SPEED,
                SoundEvents.TOTEM_USE, ParticleTypes.FLAME, EntityTypes.PLAYER, RecipeSerializer.SHAPED_RECIPE};
    }
}
