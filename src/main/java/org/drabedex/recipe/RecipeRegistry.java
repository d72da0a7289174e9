package org.drabedex.recipe;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.crafting.RecipeSerializer;

public class RecipeRegistry {
    /**
     * The recipe carries no data, so both codecs are unit codecs. Decoding from JSON builds a
     * fresh recipe through the constructor, while the network codec always yields the one instance
     * created here.
     */
    public static final RecipeSerializer<ProbabilityDonutRecipe> probabilityDonutSerializer =
            Registry.register(BuiltInRegistries.RECIPE_SERIALIZER,
                    Identifier.fromNamespaceAndPath("minecrafter", "probability_donut"),
                    new RecipeSerializer<>(MapCodec.unit(ProbabilityDonutRecipe::new), StreamCodec.unit(new ProbabilityDonutRecipe())));

    /**
     * Calling this empty method forces the class to load, which runs the static field initializer
     * and performs the registration once.
     */
    public static void registerRecipes() {
        // Loading this class registers the serializer above
    }
}
