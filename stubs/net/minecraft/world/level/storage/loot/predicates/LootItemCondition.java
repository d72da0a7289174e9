// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.predicates.LootItemCondition: a test a loot entry must pass.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.util.RandomSource;

@FunctionalInterface
public interface LootItemCondition {
    /**
     * Takes randomness only, not Minecraft's loot context.
     */
    boolean test(RandomSource random);

    @FunctionalInterface
    interface Builder {
        LootItemCondition build();
    }
}
