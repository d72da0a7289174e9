// Stand-in for Minecraft's net.minecraft.world.damagesource.DamageTypes: the vanilla damage type keys and their tags.
package net.minecraft.world.damagesource;

import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;

public final class DamageTypes {
    public static final ResourceKey<DamageType> IN_FIRE = key("in_fire");
    public static final ResourceKey<DamageType> ON_FIRE = key("on_fire");
    public static final ResourceKey<DamageType> LAVA = key("lava");
    public static final ResourceKey<DamageType> LIGHTNING_BOLT = key("lightning_bolt");
    public static final ResourceKey<DamageType> FALL = key("fall");
    public static final ResourceKey<DamageType> GENERIC = key("generic");
    public static final ResourceKey<DamageType> MAGIC = key("magic");
    public static final ResourceKey<DamageType> INDIRECT_MAGIC = key("indirect_magic");
    public static final ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack");
    public static final ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");
    public static final ResourceKey<DamageType> FALLING_ANVIL = key("falling_anvil");
    public static final ResourceKey<DamageType> FALLING_STALACTITE = key("falling_stalactite");
    public static final ResourceKey<DamageType> ARROW = key("arrow");
    public static final ResourceKey<DamageType> TRIDENT = key("trident");
    public static final ResourceKey<DamageType> MOB_PROJECTILE = key("mob_projectile");
    public static final ResourceKey<DamageType> EXPLOSION = key("explosion");
    public static final ResourceKey<DamageType> PLAYER_EXPLOSION = key("player_explosion");
    /**
     * A small subset of the vanilla damage types.
     */
    private static final List<ResourceKey<DamageType>> ALL = List.of(IN_FIRE, ON_FIRE, LAVA, LIGHTNING_BOLT, FALL, GENERIC,
            MAGIC, INDIRECT_MAGIC, PLAYER_ATTACK, MOB_ATTACK, FALLING_ANVIL, FALLING_STALACTITE, ARROW, TRIDENT, MOB_PROJECTILE,
            EXPLOSION, PLAYER_EXPLOSION);
    /**
     * Tag members are fixed here and far fewer than in vanilla, where tags come from data files
     * and, for example, IS_FIRE and IS_PROJECTILE hold many more types.
     */
    private static final Map<TagKey<DamageType>, List<ResourceKey<DamageType>>> TAGS = Map.of(
            DamageTypeTags.IS_FIRE, List.of(IN_FIRE, ON_FIRE, LAVA),
            DamageTypeTags.IS_PROJECTILE, List.of(ARROW, TRIDENT, MOB_PROJECTILE),
            DamageTypeTags.IS_FALL, List.of(FALL),
            DamageTypeTags.BYPASSES_ARMOR, List.of(ON_FIRE, FALL, MAGIC, INDIRECT_MAGIC, FALLING_STALACTITE));

    private DamageTypes() {
    }

    private static ResourceKey<DamageType> key(String name) {
        return ResourceKey.create(Registries.DAMAGE_TYPE, Identifier.withDefaultNamespace(name));
    }

    public static void bootstrap(Registry<DamageType> registry) {
        // Each type gets only its path as name; real damage types also carry exhaustion, scaling
        // and effects.
        for (ResourceKey<DamageType> key : ALL) registry.add(key, new DamageType(key.identifier().getPath()));
        TAGS.forEach((tag, keys) -> keys.forEach(key -> registry.get(key).orElseThrow().bindTag(tag)));
    }
}
