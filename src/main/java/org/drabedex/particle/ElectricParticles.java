/*
 * Creates one simple particle type and binds it to a fixed identifier. registerParticles must run
 * before anything spawns the particle by that identifier.
 */
package org.drabedex.particle;

import net.fabricmc.fabric.api.particle.v1.FabricParticleTypes;
import net.minecraft.core.Registry;
import net.minecraft.core.particles.SimpleParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public class ElectricParticles {
    public static final SimpleParticleType electricParalysis = FabricParticleTypes.simple();

    public static void registerParticles() {
        Registry.register(BuiltInRegistries.PARTICLE_TYPE, Identifier.fromNamespaceAndPath("minecrafter", "electric_paralysis"), electricParalysis);
    }
}
