// Stand-in for Minecraft's net.minecraft.world.level.storage.loot.entries.LootItem: an entry that gives one item.
package net.minecraft.world.level.storage.loot.entries;

import java.util.List;
import java.util.function.Consumer;

import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class LootItem extends LootPoolEntryContainer {
    private final Item item;

    private LootItem(Item item, List<LootItemCondition> conditions) {
        super(conditions);
        this.item = item;
    }

    public static LootPoolEntryContainer.Builder lootTableItem(ItemLike item) {
        return new LootPoolEntryContainer.Builder() {
            @Override
            public LootPoolEntryContainer build() {
                return new LootItem(item.asItem(), List.copyOf(conditions));
            }
        };
    }

    public Item getItem() {
        return item;
    }

    @Override
    protected void createItems(RandomSource random, Consumer<ItemStack> output) {
        // Always a single unit of the item; vanilla applies the entry's loot functions, such as
        // set count, to the stack.
        output.accept(new ItemStack(item));
    }
}
