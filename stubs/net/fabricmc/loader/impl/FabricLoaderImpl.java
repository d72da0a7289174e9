// Stand-in for Fabric Loader's FabricLoaderImpl: reads every fabric.mod.json on the class path and runs its entry points.
package net.fabricmc.loader.impl;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;

/**
 * Reads every fabric.mod.json the system class loader finds, keeps each as raw JSON, and answers
 * mod and entry point queries from that list alone. A mod counts as loaded only if one of those
 * files declares it, unlike Fabric Loader, which also reports built-in mods such as minecraft and
 * java.
 */
public final class FabricLoaderImpl implements FabricLoader {
    public static final FabricLoaderImpl INSTANCE = new FabricLoaderImpl();

    private final List<JsonObject> mods = new ArrayList<>();
    private final Map<String, Object> instances = new HashMap<>();
    private boolean started;

    private FabricLoaderImpl() {
        try {
            Enumeration<URL> found = ClassLoader.getSystemClassLoader().getResources("fabric.mod.json");
            while (found.hasMoreElements()) {
                try (Reader reader = new InputStreamReader(found.nextElement().openStream(), StandardCharsets.UTF_8)) {
                    mods.add(JsonParser.parseReader(reader).getAsJsonObject());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Could not read fabric.mod.json", e);
        }
    }

    @Override
    public Path getGameDir() {
        return Path.of(System.getProperty("fabric.gameDir", "")).toAbsolutePath();
    }

    @Override
    public Path getConfigDir() {
        Path dir = getGameDir().resolve("config");
        try {
            return Files.createDirectories(dir);
        } catch (IOException e) {
            throw new UncheckedIOException("Could not create " + dir, e);
        }
    }

    @Override
    public boolean isModLoaded(String id) {
        return mods.stream().anyMatch(mod -> id.equals(mod.get("id").getAsString()));
    }

    /** The mixin configs every mod names ("mixins": a file name, or an object with "config"). */
    public List<String> getMixinConfigs() {
        List<String> configs = new ArrayList<>();
        for (JsonObject mod : mods) {
            for (JsonElement config : list(mod, "mixins")) {
                configs.add(config.isJsonObject() ? config.getAsJsonObject().get("config").getAsString() : config.getAsString());
            }
        }
        return configs;
    }

    @Override
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        List<T> entrypoints = new ArrayList<>();
        for (JsonObject mod : mods) {
            JsonObject declared = mod.getAsJsonObject("entrypoints");
            for (JsonElement entry : declared == null ? new JsonArray() : list(declared, key)) {
                // Only "value" is read from an object entry and its "adapter" is ignored, unlike
                // Fabric Loader.
                String name = entry.isJsonObject() ? entry.getAsJsonObject().get("value").getAsString() : entry.getAsString();
                entrypoints.add(type.cast(instance(name)));
            }
        }
        return entrypoints;
    }

    public <T> void invokeEntrypoints(String key, Class<T> type, Consumer<? super T> invoker) {
        getEntrypoints(key, type).forEach(invoker);
    }

    /**
     * The start, called once by the game host: "main" entry points, then "client" ones. A datagen run (system property
     * fabric-api.datagen) runs the "fabric-datagen" entry points after "main" and exits with status 0, as Fabric API does.
     */
    public synchronized void runEntrypoints() {
        if (started) {
            return;
        }
        started = true;
        invokeEntrypoints("main", ModInitializer.class, ModInitializer::onInitialize);
        if (System.getProperty("fabric-api.datagen") != null) {
            runDatagen();
            System.exit(0);
        }
        invokeEntrypoints("client", ClientModInitializer.class, ClientModInitializer::onInitializeClient);
    }

    /** The datagen run without the exit: output in fabric-api.datagen.output-dir, default {@code <gameDir>/generated}. */
    public Path runDatagen() {
        Path output = Path.of(System.getProperty("fabric-api.datagen.output-dir", getGameDir().resolve("generated").toString()));
        try {
            FabricDataGenerator.generate(output);
        } catch (IOException e) {
            throw new UncheckedIOException("Data generation failed", e);
        }
        return output;
    }

    private static JsonArray list(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null ? new JsonArray() : value.getAsJsonArray();
    }

    /** One instance per entry point per JVM: a class name, or {@code Class::field} naming a static field. */
    private synchronized Object instance(String name) {
        Object instance = instances.get(name);
        if (instance == null) {
            int split = name.indexOf("::");
            try {
                Class<?> type = Class.forName(split < 0 ? name : name.substring(0, split));
                // A Class::member reference resolves only to a public static field here, while
                // Fabric Loader also accepts a static method.
                instance = split < 0 ? type.getDeclaredConstructor().newInstance() : type.getField(name.substring(split + 2)).get(null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Could not create entry point " + name, e);
            }
            instances.put(name, instance);
        }
        return instance;
    }
}
