/*
 * Starts a client with Minecraft.start() and then queries the Fabric registries and the particle
 * engine for what the mod's client initialisation should have registered. It checks the
 * lens-cycling key and its default binding, the player_scan HUD element, the seeker entity's
 * renderer, the electric paralysis particle provider, and the two payload receivers. One lookup
 * per registry is enough because every check only asks whether the entry exists and has the right
 * kind.
 */
package org.drabedex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.resources.Identifier;
import org.drabedex.network.DonutPopPayload;
import org.drabedex.network.PlayerScanPayload;
import org.drabedex.particle.ElectricParticles;
import org.drabedex.seeker.ModEntityTypes;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class MinecrafterClientInitTest {

    @Test
    void onInitializeClientRegistersTheClientParts() {
        Minecraft minecraft = Minecraft.start();

        // The mapping is found by its translation key among the mod's key mappings, and
        // orElseThrow fails the test when it is absent.
        KeyMapping cycle = KeyMappingHelper.getModKeyMappings().stream()
                .filter(k -> k.getName().equals("key.minecrafter.cycle_lens")).findFirst().orElseThrow();
        assertEquals(GLFW.GLFW_KEY_V, cycle.getKey().value());
        // The displayed key name must be the letter V, not a numeric code.
        assertEquals("V", cycle.getTranslatedKeyMessage().getString());
        assertNotNull(HudElementRegistry.getElement(Identifier.fromNamespaceAndPath("minecrafter", "player_scan")));
        // The renderer is created from a bare context and must be a NoopRenderer, so the seeker is
        // never drawn as a model.
        assertInstanceOf(NoopRenderer.class, EntityRendererRegistry.get(ModEntityTypes.TNT_SEEKER).create(new EntityRendererProvider.Context()));
        assertNotNull(minecraft.particleEngine.getProvider(ElectricParticles.electricParalysis));
        // Receivers are matched by each payload type's id.
        assertTrue(ClientPlayNetworking.getGlobalReceivers().contains(DonutPopPayload.ID.id()));
        assertTrue(ClientPlayNetworking.getGlobalReceivers().contains(PlayerScanPayload.ID.id()));
    }
}
