// Stand-in for Minecraft's net.minecraft.server.packs.resources.ResourceManager: finds the resources of every
// namespace on the class path (folders and jars) under assets/ or data/.
package net.minecraft.server.packs.resources;

import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import net.minecraft.resources.Identifier;

public final class ResourceManager {
    private ResourceManager() {
    }

    /** Files {@code <root>/<namespace>/<path>/<name><suffix>}, by id {@code namespace:name}. */
    public static Map<Identifier, URL> listResources(String root, String path, String suffix) {
        Map<Identifier, URL> found = new TreeMap<>();
        try {
            Enumeration<URL> roots = ResourceManager.class.getClassLoader().getResources(root + "/");
            while (roots.hasMoreElements()) {
                URL url = roots.nextElement();
                if (url.getProtocol().equals("file")) {
                    File[] namespaces = new File(url.toURI()).listFiles(File::isDirectory);
                    for (File namespace : namespaces == null ? new File[0] : namespaces) {
                        // Only files directly in the folder count, and the id drops folder and
                        // suffix; the real listResources also walks subfolders and keys each file
                        // by its full path with suffix.
                        File[] files = new File(namespace, path).listFiles((dir, name) -> name.endsWith(suffix));
                        for (File file : files == null ? new File[0] : files) {
                            String name = file.getName().substring(0, file.getName().length() - suffix.length());
                            found.put(Identifier.fromNamespaceAndPath(namespace.getName(), name), file.toURI().toURL());
                        }
                    }
                } else if (url.getProtocol().equals("jar")) {
                    String jar = url.getPath().substring(5, url.getPath().indexOf('!'));
                    try (JarFile jarFile = new JarFile(URLDecoder.decode(jar, StandardCharsets.UTF_8))) {
                        for (JarEntry entry : Collections.list(jarFile.entries())) {
                            String[] parts = entry.getName().split("/", 3);
                            if (parts.length == 3 && parts[0].equals(root) && parts[2].startsWith(path + "/") && parts[2].endsWith(suffix)
                                    && parts[2].indexOf('/', path.length() + 1) < 0) {
                                String name = parts[2].substring(path.length() + 1, parts[2].length() - suffix.length());
                                found.put(Identifier.fromNamespaceAndPath(parts[1], name), new URL("jar:file:" + jar + "!/" + entry.getName()));
                            }
                        }
                    }
                }
            }
        } catch (IOException | URISyntaxException e) {
            throw new IllegalStateException("Could not list " + root + "/*/" + path, e);
        }
        return found;
    }
}
