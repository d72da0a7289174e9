/*
 * Creates a simple particle type when the class loads, and files it under
 * minecrafter:electric_paralysis in the particle registry once register is called.
 */
package org.drabedex.particle;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public class ModParticles {
    public static final SimpleParticleType ELECTRIC_PARALYSIS = FabricParticleTypes.simple();

    public static void register() {
        Registry.register(BuiltInRegistries.PARTICLE_TYPE, Identifier.fromNamespaceAndPath("minecrafter", "electric_paralysis"), ELECTRIC_PARALYSIS);
    }
}
