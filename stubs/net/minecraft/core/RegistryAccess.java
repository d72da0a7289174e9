// Stand-in for Minecraft's net.minecraft.core.RegistryAccess: the registries a level or server sees.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public interface RegistryAccess extends HolderLookup.Provider {
    @Override
    <E> Registry<E> lookupOrThrow(ResourceKey<? extends Registry<? extends E>> registryKey);

    /** Holds the given registries by their registry id. */
    final class ImmutableRegistryAccess implements RegistryAccess {
        private final Map<Identifier, Registry<?>> registries = new LinkedHashMap<>();

        public ImmutableRegistryAccess(Iterable<? extends Registry<?>> registries) {
            for (Registry<?> registry : registries) {
                this.registries.put(registry.key().identifier(), registry);
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public <E> Registry<E> lookupOrThrow(ResourceKey<? extends Registry<? extends E>> registryKey) {
            Registry<?> registry = registries.get(registryKey.identifier());
            if (registry == null) {
                throw new IllegalStateException("Missing registry: " + registryKey.identifier());
            }
            return (Registry<E>) registry;
        }
    }
}
