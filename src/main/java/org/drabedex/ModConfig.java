package org.drabedex;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Loads minecrafter.json from the config directory.
 */
public class ModConfig {

    private static final Gson   GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE = "minecrafter.json";

    // ── Singleton ─────────────────────────────────────────────────────────────
    private static ModConfig instance = new ModConfig(); // safe default until load()

    /**
     * Returns the defaults until load() replaces the instance.
     */
    public static ModConfig getInstance() { return instance; }

    // ── Defaults as instance fields so Gson always sees real values ───────────
    public int     fragger_stage2_kills  = 10;
    public int     fragger_stage3_kills  = 25;
    public boolean fragger_players_only  = false;

    public int     crucible_stage2_hits  = 10;
    public int     crucible_stage3_hits  = 20;
    public boolean crucible_players_only = false;

    // ── Load / save ───────────────────────────────────────────────────────────
    /**
     * Called once from onInitialize().
     * If the file does not exist it is written with the current defaults.
     */
    public static void load() {
        Path path = FabricLoader.getInstance().getConfigDir().resolve(FILE);

        if (Files.exists(path)) {
            try (Reader reader = Files.newBufferedReader(path)) {
                // Gson builds the object through the no-arg constructor, so fields absent from the
                // file keep the defaults above.
                ModConfig loaded = GSON.fromJson(reader, ModConfig.class);
                // fromJson gives null for an empty file, and then the defaults are kept.
                if (loaded != null) instance = loaded;
            } catch (Exception e) {
                // On a read error the defaults stay in use and the file is not rewritten.
                System.err.println("[Minecrafter] Could not read config, using defaults: " + e.getMessage());
                return; // leave the file as it is, so the user's settings are not lost
            }
        } else {
            System.out.println("[Minecrafter] No config found — writing defaults to " + path);
        }

        // Save what was read, so fields missing from the file get written with their defaults
        save(path);
    }

    /**
     * A failed write is only logged; the loaded values remain in use.
     */
    private static void save(Path path) {
        try (Writer writer = Files.newBufferedWriter(path)) {
            GSON.toJson(instance, writer);
        } catch (Exception e) {
            System.err.println("[Minecrafter] Could not save config: " + e.getMessage());
        }
    }
}
