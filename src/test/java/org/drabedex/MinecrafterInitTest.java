/*
 * Starts the game and checks what the minecrafter mod's initialisation leaves behind: every
 * expected item registered and no others, fixed counts of mob effects, data component types and
 * creative tabs, the probability donut recipe serializer, the electric paralysis particle type,
 * and a default minecrafter.json config with its kill and hit thresholds.
 */
package org.drabedex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import org.junit.jupiter.api.Test;

class MinecrafterInitTest {

    /**
     * There are 35 ids; the count check further down makes any extra or missing item registration
     * fail.
     */
    private static final List<String> ITEM_IDS = List.of("donut", "white_donut", "light_gray_donut", "gray_donut", "black_donut",
            "brown_donut", "red_donut", "orange_donut", "yellow_donut", "lime_donut", "green_donut", "cyan_donut", "light_blue_donut",
            "blue_donut", "purple_donut", "magenta_donut", "pink_donut", "gambit", "crucible", "crucible2", "crucible3", "manespear",
            "fragger", "fragger2", "fragger3", "the_quill", "amethyst_core", "lion_fang", "flame_alloy", "netherite_rod",
            "yellow_feather", "crown", "knowledge_book", "sentimental_value", "grinning_sickle");

    @Test
    void onInitializeRegistersTheModAndWritesTheDefaultConfig() throws Exception {
        // Starting the game runs the mod's initialisation, which fills the registries and writes
        // the config.
        Minecraft.start();

        for (String id : ITEM_IDS) {
            assertTrue(BuiltInRegistries.ITEM.containsKey(Identifier.fromNamespaceAndPath("minecrafter", id)), id);
        }
        // Matching the count as well as each id catches registered items that are missing from the
        // list.
        assertEquals(ITEM_IDS.size(), countModIds(BuiltInRegistries.ITEM));
        assertEquals(17, countModIds(BuiltInRegistries.MOB_EFFECT));
        assertEquals(17, countModIds(BuiltInRegistries.DATA_COMPONENT_TYPE));
        assertEquals(7, countModIds(BuiltInRegistries.CREATIVE_MODE_TAB));
        assertTrue(BuiltInRegistries.RECIPE_SERIALIZER.containsKey(Identifier.fromNamespaceAndPath("minecrafter", "probability_donut")));
        assertTrue(BuiltInRegistries.PARTICLE_TYPE.containsKey(Identifier.fromNamespaceAndPath("minecrafter", "electric_paralysis")));

        // The config is read back from disk, so this checks the file that was actually written,
        // not values held in memory.
        JsonObject written = JsonParser.parseString(Files.readString(FabricLoader.getInstance().getConfigDir().resolve("minecrafter.json"))).getAsJsonObject();
        assertEquals(10, written.get("fragger_stage2_kills").getAsInt());
        assertEquals(25, written.get("fragger_stage3_kills").getAsInt());
        assertEquals(10, written.get("crucible_stage2_hits").getAsInt());
        assertEquals(20, written.get("crucible_stage3_hits").getAsInt());
        assertEquals(false, written.get("fragger_players_only").getAsBoolean());
        assertEquals(false, written.get("crucible_players_only").getAsBoolean());
    }

    /**
     * Counts only keys in the minecrafter namespace, so built-in entries in the same registry are
     * not counted.
     */
    private static long countModIds(Registry<?> registry) {
        return registry.keySet().stream().filter(id -> id.getNamespace().equals("minecrafter")).count();
    }
}
