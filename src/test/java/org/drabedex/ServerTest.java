/*
 * Checks the mod's server-side rules through full play sessions. It covers config values read from
 * file, the first-join book, the wager and paralyze commands with their argument and permission
 * checks, the desert pyramid loot, and how paralysis changes entities and input over time. Each
 * test starts its own Play session. The tests then assert on item components, effects, chat text
 * and sent packets.
 */
package org.drabedex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.KeyMapping;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.PermissionSet;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.BuiltInLootTables;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.phys.Vec3;
import org.drabedex.component.ComponentTypes;
import org.drabedex.effect.DonutEffects;
import org.drabedex.item.ModItems;
import org.drabedex.item.QuillItem;
import org.drabedex.particle.ElectricParticles;
import org.junit.jupiter.api.Test;

class ServerTest {

    /**
     * The config is written to the loader's config directory and loaded before the session starts,
     * so the values below are in effect for every hit. The finally block writes "{}" and reloads,
     * so tests that run later in the same JVM are back on the defaults.
     */
    @Test
    void configFileValuesDriveCrucibleStagesAndThePlayersOnlyRule() throws Exception {
        Path config = FabricLoader.getInstance().getConfigDir().resolve("minecrafter.json");
        Files.writeString(config, "{\"crucible_stage2_hits\": 2, \"crucible_stage3_hits\": 3, \"crucible_players_only\": true}");
        ModConfig.load();
        try {
            Play play = Play.start();
            ItemStack crucible = play.hold(ModItems.CRUCIBLE);
            // Players-only is on, so two zombie hits leave the hit component absent, which
            // getOrDefault reads as 0.
            Zombie zombie = play.spawn(EntityTypes.ZOMBIE, 1.5, 64, 0.5);
            play.attack(zombie);
            play.attack(zombie);
            assertEquals(0, crucible.getOrDefault(ComponentTypes.crucibleHits, 0), "zombie hits don't count when players only");

            // With the stage thresholds at 2 and 3, the first hit on the second player leaves the
            // base crucible, the second turns it into stage 2 and the third into stage 3.
            ServerPlayer alex = play.server.getPlayerList().placeNewPlayer("Alex");
            play.attack(alex);
            assertTrue(play.player.getMainHandItem().is(ModItems.CRUCIBLE));
            play.attack(alex);
            assertTrue(play.player.getMainHandItem().is(ModItems.CRUCIBLE_MACE_STAGE_2));
            play.attack(alex);
            assertTrue(play.player.getMainHandItem().is(ModItems.CRUCIBLE_MACE_STAGE_3));
            // The written file lacked the fragger fields, so after loading, the file on disk must
            // also hold the default of 10 for stage-2 kills.
            assertTrue(Files.readString(config).contains("\"fragger_stage2_kills\": 10"), "missing fields are written back with their defaults");
        } finally {
            Files.writeString(config, "{}");
            ModConfig.load();
        }
    }

    @Test
    void firstJoinGivesOneKnowledgeBookAndRejoiningGivesNone() {
        Play play = Play.start();
        assertEquals(1, play.player.getInventory().countItem(ModItems.KNOWLEDGE_BOOK));
        // Leaving and joining again under the same name must not add a second book; the BOOK_GIVEN
        // attachment on the rejoined player records that it was given.
        play.minecraft.leaveWorld();
        ServerPlayer again = play.minecraft.joinWorld("Steve", true);
        assertEquals(1, again.getInventory().countItem(ModItems.KNOWLEDGE_BOOK));
        assertEquals(Boolean.TRUE, again.getAttached(BookAttachments.BOOK_GIVEN));
    }

    /**
     * The message text comes from the command's integer bounds of 1 to 8. "wager " is six
     * characters long, so position 6 is where the bad number starts.
     */
    @Test
    void wagerNeedsAGamemasterAHeldGambitAndANumberFromOneToEight() {
        Play play = Play.start();
        assertEquals("Integer must not be more than 8, found 9 at position 6: wager <--[HERE]", play.command("wager 9"));
        assertTrue(play.command("wager 0").startsWith("Integer must not be less than 1, found 0"));
        // The number is in range but no Gambit is held, so the hand check runs only after the
        // argument has parsed.
        assertEquals("You must be holding the Gambit mace in your main hand.", play.command("wager 3"));

        ItemStack gambit = play.hold(ModItems.GAMBIT);
        // Forcing an 8 loads it onto the held stack, gives the stack its glint, and grants
        // Strength at amplifier 4 for 600 ticks plus Speed and Resistance at amplifier 2.
        assertEquals("Forced Wager to load: 8", play.command("wager 8"));
        assertEquals(8, gambit.get(ComponentTypes.wagerLoadedResult));
        assertTrue(gambit.hasFoil());
        assertEquals(4, play.player.getEffect(MobEffects.STRENGTH).getAmplifier());
        assertEquals(600, play.player.getEffect(MobEffects.STRENGTH).getDuration());
        assertEquals(2, play.player.getEffect(MobEffects.SPEED).getAmplifier());
        assertEquals(2, play.player.getEffect(MobEffects.RESISTANCE).getAmplifier());
        // A later, lower result replaces the 8 and takes the glint away.
        assertEquals("Forced Wager to load: 3", play.command("wager 3"));
        assertEquals(3, gambit.get(ComponentTypes.wagerLoadedResult));
        assertFalse(gambit.hasFoil());

        // A non-operator session cannot see either command, so the dispatcher answers that the
        // command is unknown rather than giving a permission message.
        Play guest = Play.startAs("Alex", false);
        guest.hold(ModItems.GAMBIT);
        assertTrue(guest.command("wager 3").startsWith("Unknown command"));
        assertTrue(guest.command("paralyze").startsWith("Unknown command"));
    }

    @Test
    void paralyzeTargetsTheRunnerOrEveryLivingTargetAndNeedsAnEntityWithoutOne() {
        Play play = Play.start();
        play.spawn(EntityTypes.ZOMBIE, 3.5, 64, 0.5);
        play.spawn(EntityTypes.ZOMBIE, -3.5, 64, 0.5);
        play.spawn(EntityTypes.TNT_MINECART, 0.5, 64, 3.5);
        assertEquals("Applied Talon's Grip to 1 entity/entities.", play.command("paralyze"));
        assertEquals(100, play.player.getEffect(DonutEffects.PARALYZE_EFFECT).getDuration());
        assertEquals("Applied Talon's Grip to 3 entity/entities.", play.command("paralyze @e"));
        assertEquals("Applied Talon's Grip to 1 entity/entities.", play.command("paralyze Steve"));
        assertEquals("Applied Talon's Grip to 1 entity/entities.", play.command("paralyze @s"));

        // This source has no player behind it, and its feedback goes into the console list instead
        // of the chat. Running paralyze from it without a target must produce the entity error.
        List<Component> console = new ArrayList<>();
        CommandSourceStack source = new CommandSourceStack(console::add, Vec3.ZERO, play.level, PermissionSet.ALL, "Server",
                Component.literal("Server"), play.server, null);
        play.server.getCommands().performPrefixedCommand(source, "paralyze");
        assertEquals("Must be an entity to use without a target.", console.get(0).getString());
    }

    /**
     * Every item rolled from the pyramid table must be a lion fang. Over 4000 rolls, 15% means
     * about 600 fangs, and the 0.03 tolerance accepts anywhere from 480 to 720.
     */
    @Test
    void desertPyramidTableGainsALionFangPoolAtFifteenPercent() {
        Play play = Play.start();
        LootTable desert = play.server.getLootTable(BuiltInLootTables.DESERT_PYRAMID);
        RandomSource random = RandomSource.create();
        int fangs = 0;
        for (int i = 0; i < 4000; i++) {
            for (ItemStack stack : desert.getRandomItems(random)) {
                assertTrue(stack.is(ModItems.LION_FANG));
                fangs++;
            }
        }
        assertEquals(0.15, fangs / 4000.0, 0.03);
        assertTrue(play.server.getLootTable(BuiltInLootTables.SIMPLE_DUNGEON).getPools().isEmpty());
        assertTrue(play.server.getLootTable(BuiltInLootTables.JUNGLE_TEMPLE).getPools().isEmpty());
    }

    /**
     * The zombie starts six blocks away, and it must move toward the player within five ticks
     * before paralysis is applied.
     */
    @Test
    void paralysisStopsMobAiPinsPlayersEmptiesInputAndSparksUntilItEnds() {
        Play play = Play.start();
        Zombie zombie = play.spawn(EntityTypes.ZOMBIE, 6.5, 64, 0.5);
        play.ticks(5);
        assertTrue(zombie.getX() < 6.4, "the zombie walks to the player");

        play.command("paralyze @e");
        // The statue is spawned after the command, so it is not paralyzed. Its AI is switched off
        // by hand, so it later checks that ending paralysis leaves other AI settings alone.
        Zombie statue = play.spawn(EntityTypes.ZOMBIE, 0.5, 64, 6.5);
        statue.setNoAi(true);
        play.ticks(1);
        double x = zombie.getX();
        Vec3 pinned = play.player.position();
        int particlesBefore = play.sent(ClientboundLevelParticlesPacket.class).size();
        // Holding W and giving the player velocity check two things: a paralyzed player reads no
        // input, and it is held in place instead of moving.
        InputConstants.Key forward = InputConstants.Type.KEYSYM.getOrCreate('W');
        KeyMapping.set(forward, true);
        play.player.setDeltaMovement(0.5, 0.0, 0.0);
        play.ticks(20);
        assertTrue(zombie.isNoAi());
        assertEquals(x, zombie.getX(), 1e-9);
        assertEquals(pinned, play.player.position());
        assertEquals(Input.EMPTY, play.minecraft.player.input.keyPresses);
        long sparks = play.sent(ClientboundLevelParticlesPacket.class).stream().skip(particlesBefore)
                .filter(p -> p.particle() == ElectricParticles.electricParalysis).count();
        // Only the zombie and the player were paralyzed, so 20 ticks give 2 × 20 = 40 bursts.
        assertEquals(2 * 20, sparks, "one burst per stunned entity per level tick");
        // The first particle packet sent after the baseline carries six particles.
        assertEquals(6, play.sent(ClientboundLevelParticlesPacket.class).get(particlesBefore).count());

        // The effect lasts 100 ticks, and 1 + 20 + 85 = 106 ticks have now passed. By then the
        // effect is gone, the zombie's AI is back, its id has left the stunned set, and the held W
        // key reads through again.
        play.ticks(85);
        assertFalse(zombie.hasEffect(DonutEffects.PARALYZE_EFFECT));
        assertFalse(zombie.isNoAi());
        assertTrue(statue.isNoAi(), "AI that paralysis did not stop stays off");
        assertFalse(QuillItem.stunnedEntityIds.contains(zombie.getUUID()));
        assertTrue(play.minecraft.player.input.keyPresses.forward());
        int after = play.sent(ClientboundLevelParticlesPacket.class).size();
        // Once paralysis has ended, five more ticks must add no particle packets.
        play.ticks(5);
        assertEquals(after, play.sent(ClientboundLevelParticlesPacket.class).size());
        assertNotEquals(x, zombie.getX(), "the zombie walks again");
        // KeyMapping.set is static and changes shared key state, so W is released before the test
        // ends.
        KeyMapping.set(forward, false);
    }
}
