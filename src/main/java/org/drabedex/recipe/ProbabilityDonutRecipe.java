/*
 * A special crafting recipe that adds a probability value to a donut. matches accepts a grid with
 * exactly one unmarked donut and at least one listed ingredient, and nothing else. assemble copies
 * that donut and sums each ingredient's value into the probability component, capped at 100.
 * assemble relies on matches having already rejected invalid grids.
 */
package org.drabedex.recipe;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

import org.drabedex.component.ComponentTypes;
import org.drabedex.item.DonutItem;

public class ProbabilityDonutRecipe extends CustomRecipe {

    public ProbabilityDonutRecipe() {
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        int donutCount = 0;
        int ingredientCount = 0;
        // The scan keeps going after a marked donut is seen, so donutCount stays accurate; the
        // flag is checked at the end.
        boolean alreadyEnchanted = false;

        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.isEmpty()) continue;

            if (stack.getItem() instanceof DonutItem) {
                donutCount++;
                // Either marker disqualifies the donut, so an output of this recipe cannot be fed
                // back in to stack more probability.
                if (stack.has(ComponentTypes.probability) || stack.getOrDefault(ComponentTypes.enchanted, false)) {
                    alreadyEnchanted = true;
                }
            } else {
                if (!isIngredient(stack)) {
                    // Any item that is neither a donut nor a listed ingredient rejects the whole
                    // grid at once.
                    return false; // Contains unaccepted item
                }
                ingredientCount++;
            }
        }

        // Only 1 donut allowed, at least 1 ingredient, and it shouldn't already have a probability component or the enchanted flag
        return donutCount == 1 && ingredientCount > 0 && !alreadyEnchanted;
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        ItemStack donutStack = ItemStack.EMPTY;
        int prob = 0;

        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.isEmpty()) continue;

            if (stack.getItem() instanceof DonutItem) {
                // The copy keeps the grid's own stack unchanged. If more than one donut were
                // present the last one would win, but matches allows only one.
                donutStack = stack.copy();
            } else if (isIngredient(stack)) {
                // Value is added once per occupied slot, whatever the stack size. For example, one
                // elytra plus one netherite ingot gives 90 + 15 = 105, which is capped to 100
                // below.
                prob += getIngredientValue(stack);
            }
        }

        if (!donutStack.isEmpty()) {
            // The result is always a single donut, even if the input slot held several.
            donutStack.setCount(1);
            donutStack.set(ComponentTypes.probability, Math.min(100, prob));
        }

        return donutStack;
    }

    private boolean isIngredient(ItemStack stack) {
        return stack.is(Items.ELYTRA) ||
               stack.is(Items.NETHERITE_INGOT) ||
               stack.is(Items.DIAMOND_BLOCK) ||
               stack.is(Items.EMERALD_BLOCK) ||
               stack.is(Items.ENCHANTED_GOLDEN_APPLE);
    }

    /**
     * The final 0 is reached only for items that isIngredient rejects, and assemble never passes
     * those in.
     */
    private int getIngredientValue(ItemStack stack) {
        if (stack.is(Items.ELYTRA)) return 90;
        if (stack.is(Items.NETHERITE_INGOT)) return 15;
        if (stack.is(Items.DIAMOND_BLOCK)) return 10;
        if (stack.is(Items.EMERALD_BLOCK)) return 8;
        if (stack.is(Items.ENCHANTED_GOLDEN_APPLE)) return 25;
        return 0;
    }

    @Override
    public RecipeSerializer<ProbabilityDonutRecipe> getSerializer() {
        return RecipeRegistry.probabilityDonutSerializer;
    }
}
