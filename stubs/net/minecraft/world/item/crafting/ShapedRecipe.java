// Stand-in for Minecraft's net.minecraft.world.item.crafting.ShapedRecipe: a pattern of items anywhere in the grid
// (mirrored too); "pattern", "key" (symbol to item id) and "result" ({"id", "count"}) as in the game's data.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.mojang.serialization.MapCodec;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public record ShapedRecipe(List<String> pattern, Map<Character, Item> key, ItemStack result) implements CraftingRecipe {
    public static final MapCodec<ShapedRecipe> CODEC = new MapCodec<>() {
        @Override
        public ShapedRecipe decode(JsonObject json) {
            Map<Character, Item> key = new HashMap<>();
            // Each key entry is a single item id; the game takes an ingredient, which may be a tag
            // or a list of items.
            json.getAsJsonObject("key").entrySet().forEach(e -> key.put(e.getKey().charAt(0), item(e.getValue().getAsString())));
            List<String> pattern = json.getAsJsonArray("pattern").asList().stream().map(e -> e.getAsString()).toList();
            for (String row : pattern) {
                for (char c : row.toCharArray()) {
                    // Only undefined symbols are rejected; the game also rejects unused key
                    // symbols, rows of unequal width and patterns larger than three by three, and
                    // it trims blank edges.
                    if (c != ' ' && !key.containsKey(c)) throw new IllegalArgumentException("Pattern references symbol '" + c + "' but it's not defined in the key");
                }
            }
            return new ShapedRecipe(pattern, key, result(json));
        }

        // Writes nothing, unlike the game's codec.
        @Override
        public void encode(ShapedRecipe value, JsonObject json) {
        }
    };

    static Item item(String id) {
        Item item = BuiltInRegistries.ITEM.getValue(Identifier.parse(id));
        if (item == null) throw new IllegalArgumentException("Unknown item '" + id + "'");
        return item;
    }

    static ItemStack result(JsonObject json) {
        JsonObject result = json.getAsJsonObject("result");
        return new ItemStack(item(result.get("id").getAsString()), result.has("count") ? result.get("count").getAsInt() : 1);
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        int width = pattern.stream().mapToInt(String::length).max().orElse(0);
        for (int dx = 0; dx + width <= input.width(); dx++) {
            for (int dy = 0; dy + pattern.size() <= input.height(); dy++) {
                if (matches(input, dx, dy, width, false) || matches(input, dx, dy, width, true)) return true;
            }
        }
        return false;
    }

    private boolean matches(CraftingInput input, int dx, int dy, int width, boolean mirrored) {
        for (int x = 0; x < input.width(); x++) {
            for (int y = 0; y < input.height(); y++) {
                int px = x - dx, py = y - dy;
                char symbol = ' ';
                if (px >= 0 && px < width && py >= 0 && py < pattern.size()) {
                    String row = pattern.get(py);
                    int column = mirrored ? width - 1 - px : px;
                    symbol = column < row.length() ? row.charAt(column) : ' ';
                }
                ItemStack stack = input.getItem(x, y);
                if (symbol == ' ' ? !stack.isEmpty() : !stack.is(key.get(symbol))) return false;
            }
        }
        return true;
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        return result.copy();
    }

    @Override
    public RecipeSerializer<ShapedRecipe> getSerializer() {
        return RecipeSerializer.SHAPED_RECIPE;
    }
}
