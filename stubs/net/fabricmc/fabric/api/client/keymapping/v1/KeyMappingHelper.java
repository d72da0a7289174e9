// Stand-in for Fabric API's KeyMappingHelper: registers a mod's key mappings with the client's options.
package net.fabricmc.fabric.api.client.keymapping.v1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
    private static final List<KeyMapping> MOD_KEY_MAPPINGS = new ArrayList<>();

    private KeyMappingHelper() {
    }

    public static KeyMapping registerKeyMapping(KeyMapping keyMapping) {
        for (KeyMapping existing : MOD_KEY_MAPPINGS) {
            if (existing.getName().equals(keyMapping.getName())) throw new RuntimeException("Attempted to register two key mappings with equal ID: " + keyMapping.getName() + "!");
        }
        MOD_KEY_MAPPINGS.add(keyMapping);
        return keyMapping;
    }

    public static List<KeyMapping> getModKeyMappings() {
        return Collections.unmodifiableList(MOD_KEY_MAPPINGS);
    }
}
