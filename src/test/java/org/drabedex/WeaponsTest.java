/*
 * Exercises each mod weapon in a live session: the gambit's roll and wager, crucible charging and
 * discharge, fragger kill stages and fire ring, the mane spear's impale drag, the bonus rolls of
 * the spear and sickle, and the quill's paralysis and seeker. Damage is read from a zombie given a
 * large absorption pool, so each hit's damage is the drop in absorption and the zombie survives.
 * The statistical checks run thousands of hits and compare rates within a tolerance.
 */
package org.drabedex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.vehicle.minecart.MinecartTNT;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import org.drabedex.component.ComponentTypes;
import org.drabedex.effect.DonutEffects;
import org.drabedex.item.ModItems;
import org.drabedex.item.QuillItem;
import org.drabedex.seeker.TntSeekerEntity;
import org.junit.jupiter.api.Test;

class WeaponsTest {

    /** A zombie that soaks up hits in its absorption, so damage can be read. */
    private static Zombie dummy(Play play, double x, double z) {
        Zombie zombie = play.spawn(EntityTypes.ZOMBIE, x, 64, z);
        // An absorption of 100000 keeps every hit in these tests out of the zombie's health, so it
        // survives thousands of hits.
        zombie.setAbsorptionAmount(100000.0f);
        return zombie;
    }

    /** Damage the hit did to the dummy. */
    private static float hit(Play play, Zombie dummy) {
        // The result is the drop in absorption: a 6-damage hit on a fresh dummy leaves 99994 and
        // returns 6.
        float before = dummy.getAbsorptionAmount();
        play.attack(dummy);
        return before - dummy.getAbsorptionAmount();
    }

    private static List<String> tooltip(Play play, ItemStack stack) {
        // Uses the normal tooltip flag, not the advanced one, so the lines can be matched exactly.
        return stack.getTooltipLines(Item.TooltipContext.EMPTY, play.player, TooltipFlag.NORMAL).stream().map(c -> c.getString()).toList();
    }

    @Test
    void gambitRollsForNinetyTicksWithTitlesLoadsTheResultAndCoolsDown() {
        Play play = Play.start();
        ItemStack gambit = play.hold(ModItems.GAMBIT);
        // One use writes a roll from 1 to 8 to wagerResult right away and starts the cooldown, so
        // a second use passes.
        assertEquals(InteractionResult.SUCCESS, play.use());
        int rolled = gambit.get(ComponentTypes.wagerResult);
        assertTrue(rolled >= 1 && rolled <= 8);
        assertEquals(InteractionResult.PASS, play.use(), "on cooldown");
        // A title appears every 4 ticks, so 22 titles cover 88 ticks, and the result is still
        // unloaded at tick 89.
        play.ticks(89);
        assertEquals(22, play.minecraft.gui.getTitles().size(), "a title every 4 ticks");
        assertEquals(0, gambit.get(ComponentTypes.wagerLoadedResult));
        // On the 90th tick the roll loads and is shown as the 23rd title, at index 22. Only an 8
        // gives the glint.
        play.ticks(1);
        assertEquals(rolled, gambit.get(ComponentTypes.wagerLoadedResult));
        assertEquals(String.valueOf(rolled), play.minecraft.gui.getTitles().get(22).getString());
        assertEquals(rolled == 8, gambit.hasFoil());
        // The gambit is still cooling down at 90 + 309 = 399 ticks and can be used again at 400.
        play.ticks(309);
        assertEquals(InteractionResult.PASS, play.use());
        play.ticks(1);
        assertEquals(InteractionResult.SUCCESS, play.use(), "400 ticks later");
    }

    @Test
    void aSwingClearsTheWagerAndALoadedEightHitsTwentyHarderAndBreaksTheBlocksAround() {
        Play play = Play.start();
        ItemStack gambit = play.hold(ModItems.GAMBIT);
        play.command("wager 5");
        // A swing that hits nothing clears the loaded wager within four ticks.
        play.minecraft.gameMode.swing(play.minecraft.player);
        play.ticks(4);
        assertEquals(0, gambit.get(ComponentTypes.wagerLoadedResult));

        Zombie zombie = dummy(play, 2.5, 0.5);
        // The base hit does 6 damage. A loaded 3 adds nothing but is still used up by the hit.
        assertEquals(6.0f, hit(play, zombie), "no wager, no bonus");
        play.command("wager 3");
        assertEquals(6.0f, hit(play, zombie));
        assertEquals(0, gambit.get(ComponentTypes.wagerLoadedResult), "any loaded hit uses the wager up");

        // Bedrock and obsidian are placed under the target. A loaded 8 must do 6 + 20 = 26 damage
        // and clear the wager and glint, and the crater must remove nearby stone but leave these
        // two blocks.
        play.level.setBlockAndUpdate(new BlockPos(2, 63, 0), Blocks.BEDROCK.defaultBlockState());
        play.level.setBlockAndUpdate(new BlockPos(3, 63, 0), Blocks.OBSIDIAN.defaultBlockState());
        play.command("wager 8");
        assertEquals(26.0f, hit(play, zombie));
        assertEquals(0, gambit.get(ComponentTypes.wagerLoadedResult));
        assertFalse(gambit.hasFoil());
        assertTrue(play.level.getBlockState(new BlockPos(2, 63, 0)).is(Blocks.BEDROCK));
        assertTrue(play.level.getBlockState(new BlockPos(3, 63, 0)).is(Blocks.OBSIDIAN));
        assertTrue(play.level.getBlockState(new BlockPos(1, 63, 0)).isAir());
        assertTrue(play.level.getBlockState(new BlockPos(2, 62, 0)).isAir());
        assertTrue(play.level.getBlockState(new BlockPos(4, 63, 0)).isAir());
        assertTrue(play.level.getBlockState(new BlockPos(4, 62, 0)).is(Blocks.STONE), "beyond 2.5 blocks");
        assertTrue(play.level.getBlockState(new BlockPos(2, 61, 0)).is(Blocks.STONE), "below the crater");
    }

    @Test
    void crucibleChargesThroughItsStagesAndTheNextStrikeCratersAndResets() {
        Play play = Play.start();
        play.hold(ModItems.CRUCIBLE);
        Zombie zombie = dummy(play, 2.5, 0.5);
        // The stage changes on hit 10 and on hit 20, so hits 1 to 9 expect the base crucible, 10
        // to 19 stage 2, and 20 stage 3.
        for (int hit = 1; hit <= 20; hit++) {
            play.attack(zombie);
            Item expected = hit < 10 ? ModItems.CRUCIBLE : hit < 20 ? ModItems.CRUCIBLE_MACE_STAGE_2 : ModItems.CRUCIBLE_MACE_STAGE_3;
            assertTrue(play.player.getMainHandItem().is(expected), "after hit " + hit);
        }
        assertEquals(20, play.player.getMainHandItem().get(ComponentTypes.crucibleHits));
        // Ten ticks let the swing of the twentieth hit finish, and it must not count as a
        // discharge.
        play.ticks(10);
        assertTrue(play.player.getMainHandItem().is(ModItems.CRUCIBLE_MACE_STAGE_3), "the charging hit's own swing doesn't reset it");
        // The next strike does 46 damage: the 6-damage hit plus 40 magic damage. The weapon
        // returns to its base form with a count of 0 and leaves a crater under the target.
        assertEquals(46.0f, hit(play, zombie), "the hit and 40 magic damage");
        assertTrue(play.player.getMainHandItem().is(ModItems.CRUCIBLE));
        assertEquals(0, play.player.getMainHandItem().get(ComponentTypes.crucibleHits));
        assertTrue(play.level.getBlockState(new BlockPos(2, 63, 0)).isAir(), "crater");
    }

    @Test
    void aWhiffedSwingWhileChargedPutsTheCrucibleOut() {
        Play play = Play.start();
        play.hold(ModItems.CRUCIBLE);
        Zombie zombie = dummy(play, 2.5, 0.5);
        for (int hit = 0; hit < 20; hit++) play.attack(zombie);
        play.ticks(25);
        ItemStack charged = play.player.getMainHandItem();
        // The charged stack is moved to slot 3 and the player swings a stick, so the test can
        // check that only a swing of the crucible itself puts it out.
        play.player.getInventory().setItem(3, charged);
        play.hold(Items.STICK);
        play.minecraft.gameMode.swing(play.minecraft.player);
        play.ticks(4);
        assertTrue(charged.is(ModItems.CRUCIBLE_MACE_STAGE_3));
        assertEquals(20, charged.get(ComponentTypes.crucibleHits), "swinging another item leaves it charged");
        // Slot 3 is emptied first so the same stack object is not in two slots at once. A whiffed
        // swing with it then resets it and plays the lava extinguish sound.
        play.player.getInventory().setItem(3, ItemStack.EMPTY);
        play.player.setItemSlot(EquipmentSlot.MAINHAND, charged);
        play.minecraft.gameMode.swing(play.minecraft.player);
        play.ticks(4);
        assertTrue(play.player.getMainHandItem().is(ModItems.CRUCIBLE));
        assertEquals(0, play.player.getMainHandItem().get(ComponentTypes.crucibleHits));
        assertTrue(play.sent(ClientboundSoundPacket.class).stream().anyMatch(p -> p.sound().value() == SoundEvents.LAVA_EXTINGUISH));
    }

    @Test
    void fraggerKillsRaiseItsStagesAndItsTooltipCountsThem() {
        Play play = Play.start();
        play.hold(ModItems.FRAGGER);
        Zombie survivor = dummy(play, 2.5, 0.5);
        // The absorbing survivor does not die, so the hit leaves the kill count at 0.
        play.attack(survivor);
        assertEquals(0, play.player.getMainHandItem().getOrDefault(ComponentTypes.fraggerKills, 0), "only kills count");
        for (int kill = 1; kill <= 25; kill++) {
            Zombie zombie = play.spawn(EntityTypes.ZOMBIE, 1.5, 64, 0.5);
            // At 1 health, one hit kills. At kill 10 the fragger becomes stage 2 and its tooltip
            // shows the next stage at 25 kills. After kill 25 it is stage 3 with a glint and a
            // glint colour.
            zombie.setHealth(1.0f);
            play.attack(zombie);
            if (kill == 10) {
                assertTrue(play.player.getMainHandItem().is(ModItems.FRAGGER_STAGE_2));
                assertTrue(tooltip(play, play.player.getMainHandItem()).containsAll(List.of("Kills: 10", "Next Stage: 25 Kills")));
            }
        }
        ItemStack fragger = play.player.getMainHandItem();
        assertTrue(fragger.is(ModItems.FRAGGER_STAGE_3));
        assertTrue(fragger.hasFoil());
        assertEquals(0x7CF2F5, fragger.get(ComponentTypes.glintColor));
        assertTrue(tooltip(play, fragger).containsAll(List.of("Kills: 25", "Maximum Power Achieved!")));
    }

    @Test
    void fraggerEnchantsItselfOnceAndSendsARingOfFireOutward() {
        Play play = Play.start();
        ItemStack fragger = play.hold(ModItems.FRAGGER);
        // One tick while the fragger is held applies its enchantments. Removing them and ticking
        // again shows they are not put back.
        play.ticks(1);
        var sharpness = play.level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.SHARPNESS);
        var fireAspect = play.level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.FIRE_ASPECT);
        assertEquals(5, fragger.getEnchantments().getLevel(sharpness));
        assertEquals(2, fragger.getEnchantments().getLevel(fireAspect));
        assertEquals(5, fragger.getEnchantments().size());
        fragger.remove(DataComponents.ENCHANTMENTS);
        play.ticks(1);
        assertEquals(0, fragger.getEnchantments().size(), "only once");

        // The variable zombie holds a second player, standing 3 blocks out with absorption so the
        // ring's damage can be measured.
        ServerPlayer zombie = play.server.getPlayerList().placeNewPlayer("Alex");
        zombie.teleportTo(3.5, 64, 0.5);
        zombie.setAbsorptionAmount(100000.0f);
        assertEquals(InteractionResult.SUCCESS, play.use());
        assertEquals(InteractionResult.PASS, play.use(), "one minute cooldown");
        // After 3 ticks the fire is 1 block out, and after 6 ticks it is 2 blocks out while the
        // ring behind has gone out. By then the target at 3.5 has lost at least 8, is burning and
        // is pushed along +x, while the wielder stays at 20 health.
        play.ticks(3);
        assertTrue(play.level.getBlockState(new BlockPos(1, 64, 0)).is(Blocks.FIRE));
        assertTrue(play.level.getBlockState(new BlockPos(2, 64, 0)).isAir());
        assertEquals(100000.0f, zombie.getAbsorptionAmount(), "the ring hasn't reached it");
        play.ticks(3);
        assertTrue(play.level.getBlockState(new BlockPos(1, 64, 0)).isAir(), "the ring behind goes out");
        assertTrue(play.level.getBlockState(new BlockPos(2, 64, 0)).is(Blocks.FIRE));
        assertTrue(zombie.getAbsorptionAmount() <= 100000.0f - 8.0f, "burnt by the ring");
        assertTrue(zombie.isOnFire());
        assertTrue(zombie.getDeltaMovement().x > 1.0, "knocked outward");
        assertEquals(20.0f, play.player.getHealth(), "not the wielder");
        // Forty more ticks end the wave. No fire may remain in the 25 × 25 × 5 box from −12 to 12
        // and from y 62 to 66.
        play.ticks(40);
        assertFalse(fragger.get(ComponentTypes.waveActive));
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(-12, 62, -12), new BlockPos(12, 66, 12))) {
            assertFalse(play.level.getBlockState(pos).is(Blocks.FIRE), "fire left at " + pos);
        }
        assertTrue(play.level.getBlockState(new BlockPos(10, 64, 0)).isAir());
    }

    @Test
    void maneSpearEnchantsItselfAndDragsAnImpaledTargetWhileGlidingAndCharging() {
        Play play = Play.start();
        ItemStack spear = play.hold(ModItems.MANE_SPEAR);
        // One tick while the spear is held enchants it and sets the enchanted flag.
        play.ticks(1);
        assertTrue(spear.get(ComponentTypes.enchanted));
        var enchantments = play.level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        assertEquals(5, spear.getEnchantments().getLevel(enchantments.getOrThrow(Enchantments.SHARPNESS)));
        assertEquals(3, spear.getEnchantments().getLevel(enchantments.getOrThrow(Enchantments.LUNGE)));
        Zombie zombie = dummy(play, 0.5, 2.0);

        play.attack(zombie);
        assertNull(spear.get(ComponentTypes.impaledEntityId), "a plain hit doesn't impale");
        // Impaling needs both gliding and a charge: use returns CONSUME while the spear charges,
        // and only then does a hit store the target's entity id.
        play.player.setFallFlying(true);
        assertEquals(InteractionResult.CONSUME, play.use());
        play.attack(zombie);
        assertEquals(zombie.getId(), spear.get(ComponentTypes.impaledEntityId));
        play.player.teleportTo(0.5, 70, -20);
        play.ticks(1);
        // The player is at z −20, so the target is held at −20 + 2.5 = −17.5.
        assertEquals(-17.5, zombie.getZ(), 0.25, "held 2.5 blocks ahead of the gliding player");
        // The target's centre follows the eye height plus 3.5 ticks of the player's vertical
        // motion, so its Y is that point minus half its height.
        assertEquals(play.player.getEyeY() + play.player.getDeltaMovement().y * 3.5 - zombie.getBbHeight() / 2.0, zombie.getY(), 0.2);
        // Releasing the use ends the charge, and the hold ends on the next tick.
        play.minecraft.gameMode.releaseUsingItem(play.minecraft.player);
        play.ticks(1);
        assertNull(spear.get(ComponentTypes.impaledEntityId), "let go when the charge stops");

        // A second charge and hit holds the target through 100 ticks and lets go by tick 102.
        play.use();
        play.attack(zombie);
        play.ticks(100);
        assertNotNull(spear.get(ComponentTypes.impaledEntityId));
        play.ticks(2);
        assertNull(spear.get(ComponentTypes.impaledEntityId), "let go after 100 ticks");
    }

    /** Counts what each of {@code hits} did: the damage dealt and whether armour was worn down. */
    private static Map<String, Integer> outcomes(Play play, Item weapon, int hits) {
        play.hold(weapon);
        Zombie zombie = dummy(play, 1.5, 0.5);
        Item[] armour = {Items.DIAMOND_HELMET, Items.DIAMOND_CHESTPLATE, Items.DIAMOND_LEGGINGS, Items.DIAMOND_BOOTS};
        EquipmentSlot[] slots = {EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET};
        Map<String, Integer> seen = new HashMap<>();
        for (int i = 0; i < hits; i++) {
            // Fresh diamond armour before every hit means the wear is always measured from zero.
            for (int s = 0; s < 4; s++) zombie.setItemSlot(slots[s], new ItemStack(armour[s]));
            float damage = hit(play, zombie);
            String worn = "";
            for (EquipmentSlot slot : slots) worn += zombie.getItemBySlot(slot).getDamageValue() + ",";
            seen.merge(damage + "/" + worn, 1, Integer::sum);
        }
        return seen;
    }

    @Test
    void maneSpearAndGrinningSickleHitsRollTheirBonuses() {
        Play play = Play.start();
        // The spear gives four outcomes at about a quarter each. With a 0.04 tolerance, each must
        // come up between 840 and 1160 times in 4000 hits. The sickle gives 14 damage about a
        // quarter of the time, 9 damage with 10 wear per piece a quarter, and a plain 9 half the
        // time.
        Map<String, Integer> spear = outcomes(play, ModItems.MANE_SPEAR, 4000);
        assertEquals(4, spear.size(), spear.toString());
        for (String outcome : List.of("16.0/0,0,0,0,", "10.0/15,15,15,15,", "14.0/0,0,0,0,", "10.0/0,0,0,0,")) {
            assertEquals(0.25, spear.getOrDefault(outcome, 0) / 4000.0, 0.04, outcome);
        }
        Map<String, Integer> sickle = outcomes(play, ModItems.GRINNING_SICKLE, 4000);
        assertEquals(3, sickle.size(), sickle.toString());
        assertEquals(0.25, sickle.getOrDefault("14.0/0,0,0,0,", 0) / 4000.0, 0.04);
        assertEquals(0.25, sickle.getOrDefault("9.0/10,10,10,10,", 0) / 4000.0, 0.04);
        assertEquals(0.50, sickle.getOrDefault("9.0/0,0,0,0,", 0) / 4000.0, 0.04);
    }

    @Test
    void quillEnchantsItselfAndParalyzesAboutFifteenPercentOfHits() {
        Play play = Play.start();
        ItemStack quill = play.hold(ModItems.QUILL);
        // One tick while the quill is held applies four enchantments, Knockback 1 among them.
        play.ticks(1);
        var knockback = play.level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.KNOCKBACK);
        assertEquals(1, quill.getEnchantments().getLevel(knockback));
        assertEquals(4, quill.getEnchantments().size());
        Zombie zombie = dummy(play, 1.5, 0.5);
        int paralyzed = 0;
        for (int i = 0; i < 3000; i++) {
            // The zombie's id is cleared and any effect removed on each pass, so every hit starts
            // from an unstunned zombie. 15% of 3000 is 450 paralyzed hits, and the tolerance
            // accepts 360 to 540.
            QuillItem.stunnedEntityIds.remove(zombie.getUUID());
            play.attack(zombie);
            if (zombie.hasEffect(DonutEffects.PARALYZE_EFFECT)) {
                assertEquals(100, zombie.getEffect(DonutEffects.PARALYZE_EFFECT).getDuration());
                assertTrue(QuillItem.stunnedEntityIds.contains(zombie.getUUID()));
                zombie.removeEffect(DonutEffects.PARALYZE_EFFECT);
                paralyzed++;
            } else {
                assertFalse(QuillItem.stunnedEntityIds.contains(zombie.getUUID()));
            }
        }
        assertEquals(0.15, paralyzed / 3000.0, 0.03);
    }

    private static List<TntSeekerEntity> seekers(Play play) {
        // Collects every seeker entity in the level, in the order getAllEntities gives them.
        return play.level.getAllEntities().stream().filter(e -> e instanceof TntSeekerEntity).map(e -> (TntSeekerEntity) e).toList();
    }

    @Test
    void quillLaunchesATntSeekerThatFliesToTheNearestMinecartAndExplodes() {
        Play play = Play.start();
        play.hold(ModItems.QUILL);
        // The near cart is 10 blocks from the player and the far one is 30, beyond the 24-block
        // search range.
        MinecartTNT far = play.spawn(EntityTypes.TNT_MINECART, 30.5, 64, 0.5);
        MinecartTNT near = play.spawn(EntityTypes.TNT_MINECART, 10.5, 64, 0.5);
        assertEquals(InteractionResult.SUCCESS, play.use());
        assertEquals(InteractionResult.PASS, play.use(), "ten second cooldown");
        TntSeekerEntity seeker = seekers(play).get(0);
        assertEquals(play.player.getEyeY(), seeker.getY(), 1e-9);
        play.ticks(5);
        // The seeker moves 0.4 blocks a tick, so after 5 ticks it is at 0.5 + 2 = 2.5. It covers
        // the 10 blocks to the near cart in about 25 ticks, so by tick 35 the near cart and the
        // seeker are gone.
        assertEquals(0.5 + 5 * 0.4, seeker.getX(), 0.1, "0.4 blocks a tick");
        play.ticks(30);
        assertTrue(seeker.isRemoved() && near.isRemoved());
        assertFalse(far.isRemoved(), "24 blocks is as far as it looks");
        assertTrue(play.sent(ClientboundSoundPacket.class).stream().anyMatch(p -> p.sound() == SoundEvents.GENERIC_EXPLODE));

        // 200 ticks is the ten-second cooldown at 20 ticks a second. The new seeker finds nothing
        // in range, because the only cart left is 30 blocks away.
        play.ticks(200);
        play.use();
        TntSeekerEntity idle = seekers(play).get(0);
        int packets = play.sent(ClientboundLevelParticlesPacket.class).size();
        play.ticks(30);
        assertTrue(play.sent(ClientboundLevelParticlesPacket.class).stream().skip(packets).allMatch(p -> p.particle() == ParticleTypes.END_ROD));
        // 30 ticks with a burst every third tick give 10 particle packets, all END_ROD.
        assertEquals(10, play.sent(ClientboundLevelParticlesPacket.class).size() - packets, "idle sparkles every third tick");
        // At 30 + 5968 = 5998 ticks the seeker is still waiting at the player's eye height, and
        // three ticks later it has been removed.
        play.ticks(5968);
        assertFalse(idle.isRemoved(), "it waits with nothing in range");
        assertEquals(play.player.getEyeY(), idle.getY(), 1e-9);
        play.ticks(3);
        assertTrue(idle.isRemoved(), "gone after 6000 ticks");
    }
}
