// Stand-in for Minecraft's net.minecraft.world.item.crafting.ShapelessRecipe: these items, in any slots, and nothing else.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.mojang.serialization.MapCodec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record ShapelessRecipe(List<Item> ingredients, ItemStack result) implements CraftingRecipe {
    public static final MapCodec<ShapelessRecipe> CODEC = new MapCodec<>() {
        @Override
        public ShapelessRecipe decode(JsonObject json) {
            // Each ingredient is a single item id and the list's size isn't checked; the game
            // accepts tags and rejects an empty list or more than nine ingredients.
            List<Item> ingredients = json.getAsJsonArray("ingredients").asList().stream().map(e -> ShapedRecipe.item(e.getAsString())).toList();
            return new ShapelessRecipe(ingredients, ShapedRecipe.result(json));
        }

        @Override
        public void encode(ShapelessRecipe value, JsonObject json) {
        }
    };

    @Override
    public boolean matches(CraftingInput input, Level level) {
        List<Item> remaining = new ArrayList<>(ingredients);
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (!stack.isEmpty() && !remaining.remove(stack.getItem())) return false;
        }
        return remaining.isEmpty();
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        return result.copy();
    }

    @Override
    public RecipeSerializer<ShapelessRecipe> getSerializer() {
        return RecipeSerializer.SHAPELESS_RECIPE;
    }
}
