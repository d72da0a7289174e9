/*
 * Sets up the mod at startup: it loads the config, registers content, then hooks server events for
 * stun particles, a one-time starter book, network payloads, two commands and desert pyramid loot.
 * The particle hook and ParalyzeCommand share QuillItem.stunnedEntityIds: the command adds UUIDs,
 * and each level tick reads them and prunes them.
 */
package org.drabedex;

import java.util.Iterator;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;

import org.drabedex.block.ModBlocks;
import org.drabedex.command.ParalyzeCommand;
import org.drabedex.command.WagerCommand;
import org.drabedex.component.ComponentTypes;
import org.drabedex.effect.DonutEffects;
import org.drabedex.seeker.ModEntityTypes;
import org.drabedex.item.CreativeTabs;
import org.drabedex.item.ModItems;
import org.drabedex.item.QuillItem;
import org.drabedex.network.DonutPopPayload;
import org.drabedex.network.ModNetworking;
import org.drabedex.network.PlayerScanPayload;
import org.drabedex.network.PlayerScanRequestPayload;
import org.drabedex.particle.ElectricParticles;
import org.drabedex.recipe.RecipeRegistry;

public class Minecrafter implements ModInitializer {

    @Override
    public void onInitialize() {
        // Runs before every registration call below, so code in this method that reads
        // ModConfig.getInstance() later sees the file's values rather than the built-in defaults.
        ModConfig.load();

        ComponentTypes.init();
        DonutEffects.init();
        ModEntityTypes.init();
        ModBlocks.init();
        ModItems.init();
        // The call forces the class to load, so BOOK_GIVEN is registered before the join handler
        // below ever reads or writes it.
        BookAttachments.init();
        CreativeTabs.register();
        RecipeRegistry.registerRecipes();
        ElectricParticles.registerParticles();

        // ── Talon's Grip stun particles ───────────────────────────────────────
        ServerTickEvents.END_LEVEL_TICK.register(level -> {
            // The hook runs once per level, and removal goes through this iterator rather than the
            // set while it is being walked.
            Iterator<UUID> it = QuillItem.stunnedEntityIds.iterator();
            while (it.hasNext()) {
                UUID id = it.next();
                var entity = level.getEntity(id);
                // An ID with no living entity in this level is skipped but kept, so an entity that
                // is in another dimension still gets particles when that level ticks.
                if (!(entity instanceof LivingEntity living)) continue;

                if (living.isAlive() && living.hasEffect(DonutEffects.PARALYZE_EFFECT)) {
                    // Particles spawn at mid-body height: for a 1.8-tall entity the Y is feet +
                    // 0.9. Six particles are scattered 0.4/0.5/0.4 around that point with zero
                    // speed.
                    level.sendParticles(ElectricParticles.electricParalysis,
                            living.getX(),
                            living.getY() + (double) living.getBbHeight() / 2,
                            living.getZ(),
                            6, 0.4, 0.5, 0.4, 0.0);
                } else {
                    // The entity is dead or paralysis has worn off, so its ID is dropped and the
                    // set holds only entities that are still stunned.
                    it.remove();
                }
            }
        });

        // ── Starter book ──────────────────────────────────────────────────────
        ServerPlayConnectionEvents.JOIN.register((handler, sender, server) -> {
            ServerPlayer player = handler.getPlayer();
            // A player who has never joined has no attachment, so getAttached gives null;
            // Boolean.TRUE.equals treats that the same as false and the book is handed out.
            if (!Boolean.TRUE.equals(player.getAttached(BookAttachments.BOOK_GIVEN))) {
                player.getInventory().add(new ItemStack(ModItems.KNOWLEDGE_BOOK));
                // The flag is persistent, so later joins find true and skip the gift.
                player.setAttached(BookAttachments.BOOK_GIVEN, true);
            }
        });

        // ── Networking ────────────────────────────────────────────────────────
        PayloadTypeRegistry.clientboundPlay().register(DonutPopPayload.ID, DonutPopPayload.CODEC);
        // Scan results go to the client, and requests come back through the serverbound type on
        // the next line.
        PayloadTypeRegistry.clientboundPlay().register(PlayerScanPayload.ID, PlayerScanPayload.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(PlayerScanRequestPayload.ID, PlayerScanRequestPayload.CODEC);
        ModNetworking.init();

        // ── Commands ──────────────────────────────────────────────────────────
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            // Both commands are added again each time the callback fires.
            WagerCommand.register(dispatcher);
            ParalyzeCommand.register(dispatcher);
        });

        // ── Loot tables ───────────────────────────────────────────────────────
        LootTableEvents.MODIFY.register((resourceKey, tableBuilder, source, registries) -> {
            // Only the desert pyramid table is changed. The added pool rolls once, and each roll
            // has a 0.15 chance of one lion fang, so roughly 15 in 100 chests get a fang on top of
            // their usual loot.
            if (BuiltInLootTables.DESERT_PYRAMID.equals(resourceKey)) {
                LootPool pool = LootPool.lootPool()
                        .setRolls(ConstantValue.exactly(1.0f))
                        .add(LootItem.lootTableItem(ModItems.LION_FANG)
                                .when(LootItemRandomChanceCondition.randomChance(0.15f)))
                        .build();
                tableBuilder.pool(pool);
            }
        });
    }
}
