// Stand-in for Minecraft's net.minecraft.world.entity.EntityTypes: the vanilla entity types used.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.vehicle.minecart.MinecartTNT;

public final class EntityTypes {
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = register("lightning_bolt",
            EntityType.Builder.of(LightningBolt::new, MobCategory.MISC).sized(0.0f, 0.0f));
    public static final EntityType<MinecartTNT> TNT_MINECART = register("tnt_minecart",
            EntityType.Builder.of(MinecartTNT::new, MobCategory.MISC).sized(0.98f, 0.7f));
    /**
     * Asking this type to create a player throws here, while the game builds its player type with
     * createNothing, whose factory gives null.
     */
    public static final EntityType<Player> PLAYER = register("player",
            EntityType.Builder.<Player>of((type, level) -> {
                throw new IllegalStateException("Players are made by the server when they join");
            }, MobCategory.MISC).sized(0.6f, 1.8f));
    public static final EntityType<Zombie> ZOMBIE = register("zombie",
            EntityType.Builder.of(Zombie::new, MobCategory.MONSTER).sized(0.6f, 1.95f));

    private EntityTypes() {
    }

    private static <T extends Entity> EntityType<T> register(String name, EntityType.Builder<T> builder) {
        ResourceKey<EntityType<?>> key = ResourceKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.ENTITY_TYPE, key, builder.build(key));
    }
}
