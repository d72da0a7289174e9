// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer: an entry of a pool, with conditions.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootPoolEntryContainer {
    private final List<LootItemCondition> conditions;

    protected LootPoolEntryContainer(List<LootItemCondition> conditions) {
        this.conditions = conditions;
    }

    /** Adds this entry's items when every condition passes. */
    public void expand(RandomSource random, Consumer<ItemStack> output) {
        for (LootItemCondition condition : conditions) {
            if (!condition.test(random)) return;
        }
        // Minecraft's expand yields weighted entries for the pool to pick from, while this one
        // makes the items at once.
        createItems(random, output);
    }

    protected abstract void createItems(RandomSource random, Consumer<ItemStack> output);

    public abstract static class Builder {
        protected final List<LootItemCondition> conditions = new ArrayList<>();

        public Builder when(LootItemCondition.Builder condition) {
            conditions.add(condition.build());
            return this;
        }

        public abstract LootPoolEntryContainer build();
    }
}
