/*
 * Implements a crafting recipe that stamps a single unmarked DonutItem with a PROBABILITY value
 * summed from modifier items. Here matches validates the grid and craft builds the result. The
 * method_8115 and method_8116 overrides delegate to those two, and method_8119 returns the
 * serializer held in ModRecipes.
 */
package org.drabedex.recipe;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_1937;
import net.minecraft.class_7225;
import net.minecraft.class_7710;
import net.minecraft.class_9694;

import org.drabedex.component.ModDataComponentTypes;
import org.drabedex.item.DonutItem;

public class ProbabilityRecipe extends class_1852 {

    public ProbabilityRecipe(class_7710 category) {
        super(category);
    }

    public boolean matches(class_9694 input, class_1937 world) {
        // Any item that is neither a DonutItem nor a modifier rejects the whole grid at once.
        int donuts = 0;
        int modifiers = 0;
        boolean hasProbability = false;

        for (int i = 0; i < input.method_59983(); i++) {
            class_1799 stack = input.method_59984(i);
            if (stack.method_7960()) continue;

            if (stack.method_7909() instanceof DonutItem) {
                donuts++;
                // A donut that already has PROBABILITY, or has ENCHANTED set to true, blocks the
                // recipe so it cannot be stamped again here.
                if (stack.method_57826(ModDataComponentTypes.PROBABILITY) ||
                    stack.method_58695(ModDataComponentTypes.ENCHANTED, false)) {
                    hasProbability = true;
                }
            } else if (isModifier(stack)) {
                modifiers++;
            } else {
                return false;
            }
        }
        // Requires exactly one donut and at least one modifier; two donuts fail even if both are
        // unmarked.
        return donuts == 1 && modifiers > 0 && !hasProbability;
    }

    public class_1799 craft(class_9694 input, class_7225.class_7874 lookup) {
        class_1799 donutStack = class_1799.field_8037;

        int totalProbability = 0;

        for (int i = 0; i < input.method_59983(); i++) {
            class_1799 stack = input.method_59984(i);
            if (stack.method_7960()) continue;

            if (stack.method_7909() instanceof DonutItem) {
                donutStack = stack.method_7972();
            } else if (isModifier(stack)) {
                // Each modifier stack adds its value once, whatever its count, and duplicate
                // stacks add again: two field_8603 stacks give 20.
                totalProbability += getProbabilityValue(stack);
            }
        }

        if (!donutStack.method_7960()) {
            // The result always holds one donut, whatever the input stack size.
            donutStack.method_7939(1);
            // The total is capped at 100, so field_8833 plus field_8367 gives 90 + 25 = 115,
            // stored as 100.
            donutStack.method_57379(ModDataComponentTypes.PROBABILITY, Math.min(100, totalProbability));
        }

        return donutStack;
    }

    /**
     * This must list the same items as getProbabilityValue; an item accepted here but missing
     * there would add 0.
     */
    private boolean isModifier(class_1799 stack) {
        return stack.method_31574(class_1802.field_8833)
            || stack.method_31574(class_1802.field_22020)
            || stack.method_31574(class_1802.field_8603)
            || stack.method_31574(class_1802.field_8733)
            || stack.method_31574(class_1802.field_8367);
    }

    private int getProbabilityValue(class_1799 stack) {
        if (stack.method_31574(class_1802.field_8833)) return 90;
        if (stack.method_31574(class_1802.field_22020)) return 15;
        if (stack.method_31574(class_1802.field_8603)) return 10;
        if (stack.method_31574(class_1802.field_8733)) return 8;
        if (stack.method_31574(class_1802.field_8367)) return 25;
        return 0;
    }

    @Override
    public class_1865<ProbabilityRecipe> method_8119() {
        return ModRecipes.PROBABILITY_RECIPE_SERIALIZER;
    }

    @Override
    public class_1799 method_8116(class_9694 input, class_7225.class_7874 lookup) {
        return craft(input, lookup);
    }

    @Override
    public boolean method_8115(class_9694 input, class_1937 world) {
        return matches(input, world);
    }
}
