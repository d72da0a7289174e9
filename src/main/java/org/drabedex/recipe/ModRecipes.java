/*
 * The serializer is built and passed to class_2378.method_10230 under minecrafter and
 * probability_donut in the static initializer. Calling the empty registerRecipes forces that to
 * run.
 */
package org.drabedex.recipe;

import net.minecraft.class_1852;
import net.minecraft.class_1865;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public class ModRecipes {
    public static final class_1865<ProbabilityRecipe> PROBABILITY_RECIPE_SERIALIZER = class_2378.method_10230(
            class_7923.field_41189,
            class_2960.method_60655("minecrafter", "probability_donut"),
            new class_1852.class_1866<>(ProbabilityRecipe::new)
    );

    public static void registerRecipes() {
    }
}
