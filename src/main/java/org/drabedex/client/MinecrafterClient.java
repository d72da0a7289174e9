/*
 * Client entry point that registers the mod's client hooks: opening the menu screen from the book,
 * the donut payload receiver, a renderer for the seeker, the particle factory, and the player
 * scanner with its HUD.
 */
package org.drabedex.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.particle.v1.ParticleProviderRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.world.InteractionResult;

import org.drabedex.item.ModItems;
import org.drabedex.network.DonutPopPayload;
import org.drabedex.particle.ElectricParticles;
import org.drabedex.seeker.ModEntityTypes;

public class MinecrafterClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        // Using the book on the client opens the menu screen and consumes the use.
        UseItemCallback.EVENT.register((player, world, hand) -> {
            // Both checks are needed; when the world is not client side the callback returns PASS,
            // so normal use handling goes on there.
            if (player.getItemInHand(hand).is(ModItems.KNOWLEDGE_BOOK) && world.isClientSide()) {
                Minecraft client = Minecraft.getInstance();
                // execute queues the screen change on the client's main thread instead of
                // switching screens inside the use callback.
                client.execute(() -> client.setScreenAndShow(new MinecrafterMixScreen()));
                return InteractionResult.SUCCESS;
            }
            return InteractionResult.PASS;
        });

        // The receiver queues its work onto the client thread, where the item activation animation
        // plays for the payload's item.
        ClientPlayNetworking.registerGlobalReceiver(DonutPopPayload.ID, (payload, context) ->
                context.client().execute(() ->
                        context.client().gameRenderer.displayItemActivation(payload.donut())));

        // Seeker is rendered without a model.
        EntityRendererRegistry.register(ModEntityTypes.TNT_SEEKER, NoopRenderer::new);
        ParticleProviderRegistry.getInstance().register(ElectricParticles.electricParalysis, GlowParticle.Factory::new);
        // Binds the lens cycle key, the scan payload receiver and the end-of-tick handler.
        PlayerScanner.register();
        PlayerScanHud.register();
    }
}
