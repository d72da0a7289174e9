// Stand-in for Minecraft's net.minecraft.world.level.block.Blocks: the vanilla blocks the mod and the host use.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.state.BlockBehaviour;

/**
 * Only eleven blocks, each a plain Block instead of vanilla's own block classes; stone, basalt,
 * obsidian and the furnace also lack the requiresCorrectToolForDrops setting that vanilla gives
 * them.
 */
public final class Blocks {
    public static final Block AIR = register("air", BlockBehaviour.Properties.of().air());
    public static final Block STONE = register("stone", BlockBehaviour.Properties.of().strength(1.5f, 6.0f));
    public static final Block DIRT = register("dirt", BlockBehaviour.Properties.of().strength(0.5f));
    public static final Block SAND = register("sand", BlockBehaviour.Properties.of().strength(0.5f));
    public static final Block BASALT = register("basalt", BlockBehaviour.Properties.of().strength(1.25f, 4.2f));
    public static final Block OBSIDIAN = register("obsidian", BlockBehaviour.Properties.of().strength(50.0f, 1200.0f));
    public static final Block BEDROCK = register("bedrock", BlockBehaviour.Properties.of().strength(-1.0f, 3600000.0f));
    public static final Block FIRE = register("fire", BlockBehaviour.Properties.of().noCollision());
    public static final Block WATER = register("water", BlockBehaviour.Properties.of().noCollision().strength(100.0f));
    public static final Block LAVA = register("lava", BlockBehaviour.Properties.of().noCollision().strength(100.0f));
    public static final Block FURNACE = register("furnace", BlockBehaviour.Properties.of().strength(3.5f));

    private Blocks() {
    }

    private static Block register(String name, BlockBehaviour.Properties properties) {
        ResourceKey<Block> key = ResourceKey.create(Registries.BLOCK, Identifier.withDefaultNamespace(name));
        return Registry.register(BuiltInRegistries.BLOCK, key, new Block(properties.setId(key)));
    }
}
