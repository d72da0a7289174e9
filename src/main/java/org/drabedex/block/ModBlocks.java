/*
 * Registers one block, the amethyst core, in the block registry under the "minecrafter" namespace
 * and keeps the registered instance in a static field. Calling init() loads the class, and that is
 * what runs the registration.
 */
package org.drabedex.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class ModBlocks {

    /**
     * Hardness is 10 and blast resistance is 1200. The "amethyst_core" path appears twice, once in
     * setId and once as the register name, so a rename must change both.
     */
    public static final Block AMETHYST_CORE = register(
            "amethyst_core",
            new AmethystCoreBlock(BlockBehaviour.Properties.of()
                    .setId(ResourceKey.create(
                        Registries.BLOCK,
                        Identifier.fromNamespaceAndPath("minecrafter", "amethyst_core")))
                    .strength(10.0f, 1200.0f)
                    .requiresCorrectToolForDrops()
                    .noOcclusion()
            )
    );

    /**
     * Returns the block Registry.register gives back, so the field holds the registered instance.
     */
    private static Block register(String name, Block block) {
        return Registry.register(
                BuiltInRegistries.BLOCK,
                Identifier.fromNamespaceAndPath("minecrafter", name),
                block
        );
    }

    /**
     * Empty on purpose: the call only triggers class loading and the static registration above.
     */
    public static void init() {}
}
