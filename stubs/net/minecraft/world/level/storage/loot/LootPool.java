// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.LootPool: rolls its entries a number of times.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.entries.LootPoolEntryContainer;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public class LootPool {
    private final NumberProvider rolls;
    private final List<LootPoolEntryContainer> entries;

    private LootPool(NumberProvider rolls, List<LootPoolEntryContainer> entries) {
        this.rolls = rolls;
        this.entries = entries;
    }

    public static Builder lootPool() {
        return new Builder();
    }

    /** Each roll picks one entry at random and adds its items if its conditions pass. */
    public void addRandomItems(RandomSource random, Consumer<ItemStack> output) {
        int count = rolls.getInt(random);
        for (int i = 0; i < count && !entries.isEmpty(); i++) {
            // Entries are picked with equal chance, and one whose conditions fail gives nothing;
            // vanilla picks only among passing entries, weighted by weight and quality, and adds
            // luck-based bonus rolls.
            entries.get(random.nextInt(entries.size())).expand(random, output);
        }
    }

    public static class Builder {
        private NumberProvider rolls = ConstantValue.exactly(1.0f);
        private final List<LootPoolEntryContainer> entries = new ArrayList<>();

        public Builder setRolls(NumberProvider rolls) {
            this.rolls = rolls;
            return this;
        }

        public Builder add(LootPoolEntryContainer.Builder entry) {
            entries.add(entry.build());
            return this;
        }

        public LootPool build() {
            return new LootPool(rolls, List.copyOf(entries));
        }
    }
}
