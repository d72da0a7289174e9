// Stand-in for Minecraft's net.minecraft.locale.Language: en_us names from every assets/<namespace>/lang/en_us.json on the classpath.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.packs.resources.ResourceManager;

public final class Language {
    private static Language instance;
    private final Map<String, String> names = new HashMap<>();

    private Language() {
        try {
            for (URL file : ResourceManager.listResources("assets", "lang", ".json").entrySet().stream()
                    .filter(e -> e.getKey().getPath().equals("en_us")).map(Map.Entry::getValue).toList()) {
                read(file);
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException("Could not read language files", e);
        }
    }

    private void read(URL url) throws java.io.IOException {
        try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            json.entrySet().forEach(entry -> names.put(entry.getKey(), entry.getValue().getAsString()));
        }
    }

    public static synchronized Language getInstance() {
        if (instance == null) instance = new Language();
        return instance;
    }

    public String getOrDefault(String key) {
        return names.getOrDefault(key, key);
    }
}
