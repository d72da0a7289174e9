// Stand-in for Minecraft's net.minecraft.locale.Language: en_us names from every assets/<namespace>/lang/en_us.json on the classpath.
package net.minecraft.locale;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

public final class Language {
    private static Language instance;
    private final Map<String, String> names = new HashMap<>();

    private Language() {
        try {
            // Every namespace folder under assets/ (directories and jars), then its lang/en_us.json.
            Enumeration<URL> roots = Language.class.getClassLoader().getResources("assets/");
            while (roots.hasMoreElements()) {
                URL root = roots.nextElement();
                if (root.getProtocol().equals("file")) {
                    File[] namespaces = new File(root.toURI()).listFiles(File::isDirectory);
                    for (File namespace : namespaces == null ? new File[0] : namespaces) {
                        File file = new File(namespace, "lang/en_us.json");
                        if (file.isFile()) read(file.toURI().toURL());
                    }
                } else if (root.getProtocol().equals("jar")) {
                    String jar = root.getPath().substring(5, root.getPath().indexOf('!'));
                    try (JarFile jarFile = new JarFile(URLDecoder.decode(jar, StandardCharsets.UTF_8))) {
                        for (JarEntry entry : java.util.Collections.list(jarFile.entries())) {
                            if (entry.getName().matches("assets/[^/]+/lang/en_us\\.json")) {
                                read(new URL("jar:file:" + jar + "!/" + entry.getName()));
                            }
                        }
                    }
                }
            }
        } catch (java.io.IOException | java.net.URISyntaxException e) {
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

    public boolean has(String key) {
        return names.containsKey(key);
    }
}
