// Stand-in for Minecraft's net.minecraft.world.level.block.entity.AbstractFurnaceBlockEntity: input (0), fuel (1)
// and result (2) slots; fuel burns while the input can be cooked, and a cooked input is turned into its result.
package net.minecraft.world.level.block.entity;

import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.state.BlockState;

public abstract class AbstractFurnaceBlockEntity extends BlockEntity {
    /**
     * Only three fuels, at vanilla's burn times; vanilla reads burn times from the level's fuel
     * values, which cover many more items.
     */
    private static final Map<Item, Integer> FUEL = Map.of(Items.COAL, 1600, Items.STICK, 100, Items.BLAZE_ROD, 2400);
    protected final NonNullList<ItemStack> items = NonNullList.withSize(3, ItemStack.EMPTY);
    private int litTimeRemaining;
    private int cookingTimer;
    private int cookingTotalTime;

    protected AbstractFurnaceBlockEntity(BlockPos pos, BlockState state) {
        super(pos, state);
    }

    public ItemStack getItem(int slot) {
        return items.get(slot);
    }

    public void setItem(int slot, ItemStack stack) {
        boolean sameInput = !stack.isEmpty() && ItemStack.isSameItemSameComponents(items.get(slot), stack);
        items.set(slot, stack);
        // Vanilla also caps the stack size and marks the entity changed here; this stub does
        // neither.
        if (slot == 0 && !sameInput && level instanceof ServerLevel serverLevel) {
            cookingTotalTime = getTotalCookTime(serverLevel, this);
            cookingTimer = 0;
        }
    }

    public boolean isLit() {
        return litTimeRemaining > 0;
    }

    /** Smelting recipes are not part of this stand-in, so every input's vanilla result is empty. */
    private static ItemStack smeltingResult(ItemStack input) {
        return ItemStack.EMPTY;
    }

    private static boolean canBurn(NonNullList<ItemStack> items, int maxStackSize, ItemStack recipeResult) {
        if (items.get(0).isEmpty() || recipeResult.isEmpty()) return false;
        ItemStack result = items.get(2);
        if (result.isEmpty()) return true;
        if (!ItemStack.isSameItemSameComponents(result, recipeResult)) return false;
        return result.getCount() + recipeResult.getCount() <= Math.min(maxStackSize, result.getMaxStackSize());
    }

    private static void burn(NonNullList<ItemStack> items, ItemStack input, ItemStack recipeResult) {
        ItemStack result = items.get(2);
        if (result.isEmpty()) items.set(2, recipeResult.copy());
        else result.grow(recipeResult.getCount());
        input.shrink(1);
    }

    private static int getTotalCookTime(ServerLevel level, AbstractFurnaceBlockEntity furnace) {
        // Fixed at 200 ticks, where vanilla uses the matching recipe's cooking time.
        return 200;
    }

    public static void serverTick(ServerLevel level, BlockPos pos, BlockState state, AbstractFurnaceBlockEntity furnace) {
        if (furnace.isLit()) furnace.litTimeRemaining--;
        if (furnace.cookingTotalTime == 0) furnace.cookingTotalTime = getTotalCookTime(level, furnace);
        ItemStack input = furnace.items.get(0);
        ItemStack fuel = furnace.items.get(1);
        if (furnace.isLit() || !fuel.isEmpty() && !input.isEmpty()) {
            ItemStack result = smeltingResult(input);
            // With the smelting result always empty, canBurn is always false, so fuel is never
            // spent and nothing ever cooks, unlike vanilla.
            if (!furnace.isLit() && canBurn(furnace.items, 64, result)) {
                furnace.litTimeRemaining = FUEL.getOrDefault(fuel.getItem(), 0);
                if (furnace.isLit()) fuel.shrink(1);
            }
            if (furnace.isLit() && canBurn(furnace.items, 64, result)) {
                if (++furnace.cookingTimer >= furnace.cookingTotalTime) {
                    furnace.cookingTimer = 0;
                    furnace.cookingTotalTime = getTotalCookTime(level, furnace);
                    burn(furnace.items, input, result);
                }
            } else {
                furnace.cookingTimer = 0;
            }
        } else if (furnace.cookingTimer > 0) {
            furnace.cookingTimer = Math.max(0, furnace.cookingTimer - 2);
        }
    }
}
