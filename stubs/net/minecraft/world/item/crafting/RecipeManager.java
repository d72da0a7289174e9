// Stand-in for Minecraft's net.minecraft.world.item.crafting.RecipeManager: reads every data/<ns>/recipe/*.json on
// the class path with the serializer its "type" names, and finds the recipe a crafting grid matches.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.Level;

public class RecipeManager {
    private final Map<Identifier, Recipe<?>> recipes = new LinkedHashMap<>();

    /** Loads the recipes; a recipe that can't be read stops the load with its id in the message. */
    public void load() {
        recipes.clear();
        for (Map.Entry<Identifier, URL> file : ResourceManager.listResources("data", "recipe", ".json").entrySet()) {
            try (Reader reader = new InputStreamReader(file.getValue().openStream(), StandardCharsets.UTF_8)) {
                JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
                RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getValue(Identifier.parse(json.get("type").getAsString()));
                if (serializer == null) throw new IllegalArgumentException("Unknown recipe type " + json.get("type"));
                recipes.put(file.getKey(), serializer.codec().decode(json));
            } catch (IOException | RuntimeException e) {
                throw new IllegalStateException("Parsing error loading recipe " + file.getKey() + ": " + e.getMessage(), e);
            }
        }
    }

    public Map<Identifier, Recipe<?>> getRecipes() {
        return Collections.unmodifiableMap(recipes);
    }

    public Optional<CraftingRecipe> getRecipeFor(CraftingInput input, Level level) {
        for (Recipe<?> recipe : recipes.values()) {
            if (recipe instanceof CraftingRecipe crafting && crafting.matches(input, level)) return Optional.of(crafting);
        }
        return Optional.empty();
    }
}
