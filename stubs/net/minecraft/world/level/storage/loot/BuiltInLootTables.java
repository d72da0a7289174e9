// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.BuiltInLootTables: the keys of the game's own tables.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class BuiltInLootTables {
    private static final List<ResourceKey<LootTable>> LOCATIONS = new ArrayList<>();
    public static final ResourceKey<LootTable> SIMPLE_DUNGEON = register("chests/simple_dungeon");
    public static final ResourceKey<LootTable> DESERT_PYRAMID = register("chests/desert_pyramid");
    public static final ResourceKey<LootTable> JUNGLE_TEMPLE = register("chests/jungle_temple");
    public static final ResourceKey<LootTable> ABANDONED_MINESHAFT = register("chests/abandoned_mineshaft");

    private BuiltInLootTables() {
    }

    private static ResourceKey<LootTable> register(String path) {
        ResourceKey<LootTable> key = ResourceKey.create(Registries.LOOT_TABLE, Identifier.withDefaultNamespace(path));
        // Vanilla keeps these keys in a set and throws when one is registered twice; this list
        // takes duplicates and keeps their order.
        LOCATIONS.add(key);
        return key;
    }

    public static List<ResourceKey<LootTable>> all() {
        return Collections.unmodifiableList(LOCATIONS);
    }
}
