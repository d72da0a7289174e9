/*
 * Tests the Sentimental Value lens from both client and server. One test checks that the lens
 * zooms only while it is used. One follows scan answers as the target, line of sight and lens
 * state change, reading PlayerScanner on the client and counting payloads sent by the server. One
 * steps through the readout modes with the V key and checks rendered frames for the panel border.
 */
package org.drabedex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.platform.InputConstants;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.KeyMapping;
import net.minecraft.core.BlockPos;
import net.minecraft.network.protocol.common.ClientboundCustomPayloadPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.drabedex.client.PlayerScanner;
import org.drabedex.item.ModItems;
import org.drabedex.network.PlayerScanPayload;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

class LensTest {

    /**
     * Opaque ARGB colour of the panel border; a frame shows the panel only if this exact value
     * appears.
     */
    private static final int PANEL_BORDER = 0xFFC09628;

    /**
     * Counts every scan answer sent so far, so callers compare two readings to get the answers in
     * between.
     */
    private static long answers(Play play) {
        return play.sent(ClientboundCustomPayloadPacket.class).stream().filter(p -> p.type().equals(PlayerScanPayload.ID)).count();
    }

    private static void pressCycleKey(Play play) {
        // A tick follows the click so that the client handles the key press before the mode is
        // read.
        KeyMapping.click(InputConstants.Type.KEYSYM.getOrCreate(GLFW.GLFW_KEY_V));
        play.ticks(1);
    }

    /** Whether the frame shows the scan panel's border on the left. */
    private static boolean panelShown(BufferedImage frame) {
        for (int y = 0; y < frame.getHeight(); y++) {
            // Only the column at x 10 is searched, where the panel's left border is drawn.
            if (frame.getRGB(10, y) == PANEL_BORDER) return true;
        }
        return false;
    }

    @Test
    void theLensZoomsLikeASpyglassOnlyWhileItIsUsed() {
        Play play = Play.start();
        play.hold(ModItems.SENTIMENTAL_VALUE);
        assertFalse(play.player.isScoping());
        play.use();
        assertTrue(play.player.isScoping());
        // Releasing the lens ends scoping; the donut is used only to show that using an item does
        // not by itself make the player scope.
        play.minecraft.gameMode.releaseUsingItem(play.minecraft.player);
        play.hold(ModItems.DONUT);
        play.use();
        assertTrue(play.player.isUsingItem());
        assertFalse(play.player.isScoping());
    }

    @Test
    void theLensScansWhatIsUnderTheCrosshairWhileTheServerAllowsIt() {
        Play play = Play.start();
        // With yaw 0 the player looks along positive z, so Alex at z 6.5 is hit by the look ray
        // before the zombie at z 9.5.
        Zombie behind = play.spawn(EntityTypes.ZOMBIE, 0.5, 64, 9.5);
        ServerPlayer alex = play.server.getPlayerList().placeNewPlayer("Alex");
        alex.teleportTo(0.5, 64, 6.5);
        alex.experienceLevel = 7;
        alex.getFoodData().setFoodLevel(13);
        alex.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.DIAMOND_CHESTPLATE));
        alex.addEffect(new MobEffectInstance(MobEffects.SPEED, 400, 1));
        alex.igniteForTicks(200);
        play.player.setYRot(0.0f);
        play.hold(ModItems.SENTIMENTAL_VALUE);
        play.ticks(3);
        assertNull(PlayerScanner.getScanPayload(), "no scan without the lens up");
        play.use();
        play.ticks(1);

        PlayerScanPayload scan = PlayerScanner.getScanPayload();
        assertNotNull(scan);
        assertEquals(alex.getId(), scan.targetEntityId(), "the closest entity along the look ray");
        assertEquals("Alex", scan.name());
        assertTrue(scan.isPlayer());
        assertEquals(13, scan.foodLevel());
        assertEquals(7, scan.experienceLevel());
        // A diamond chestplate alone gives armour value 8.
        assertEquals(8, scan.armor());
        assertTrue(scan.armorPieces().get(1).is(Items.DIAMOND_CHESTPLATE));
        assertEquals(1, scan.effects().get(0).getAmplifier());
        assertEquals(36, scan.inventory().size());
        assertTrue(scan.inventory().get(0).is(ModItems.KNOWLEDGE_BOOK));
        assertTrue(scan.traits().contains("On fire"));

        // Twenty ticks bring exactly two new answers at the 10-tick refresh rate.
        long first = answers(play);
        play.ticks(20);
        assertEquals(first + 2, answers(play), "refreshed every 10 ticks");
        // Moving Alex to x 30.5 takes him off the ray, leaving the zombie as the first entity
        // along it.
        alex.teleportTo(30.5, 64, 6.5);
        play.ticks(1);
        assertEquals(behind.getId(), PlayerScanner.getScanPayload().targetEntityId(), "a new target is scanned at once");
        assertFalse(PlayerScanner.getScanPayload().isPlayer());
        assertTrue(PlayerScanner.getScanPayload().inventory().isEmpty());
        behind.discard();
        alex.teleportTo(0.5, 64, 6.5);

        // The stone wall at z 4, y 65 blocks the line between the eyes, so the server stops
        // answering.
        for (int x = -1; x <= 1; x++) play.level.setBlockAndUpdate(new BlockPos(x, 65, 4), Blocks.STONE.defaultBlockState());
        long before = answers(play);
        // The payload survives 39 ticks with no answer and is gone 3 ticks later, which fits a
        // 40-tick timeout.
        play.ticks(39);
        assertEquals(before, answers(play), "no answer without line of sight");
        assertNotNull(PlayerScanner.getScanPayload());
        play.ticks(3);
        assertNull(PlayerScanner.getScanPayload(), "dropped 40 ticks after the last answer");

        for (int x = -1; x <= 1; x++) play.level.setBlockAndUpdate(new BlockPos(x, 65, 4), Blocks.AIR.defaultBlockState());
        // Ten ticks after the wall is cleared, an answer has arrived again.
        play.ticks(10);
        assertNotNull(PlayerScanner.getScanPayload());
        play.minecraft.gameMode.releaseUsingItem(play.minecraft.player);
        play.ticks(1);
        assertNull(PlayerScanner.getScanPayload(), "dropped as soon as the lens is lowered");
    }

    @Test
    void theReadoutShowsTheCurrentModeAndTheCycleKeyStepsOnlyThroughModesWithData() throws Exception {
        Play play = Play.start();
        Zombie zombie = play.spawn(EntityTypes.ZOMBIE, 0.5, 64, 3.5);
        play.player.setYRot(0.0f);
        play.hold(ModItems.SENTIMENTAL_VALUE);
        play.use();
        play.ticks(1);
        while (PlayerScanner.getMode() != PlayerScanner.ScanMode.OVERVIEW) pressCycleKey(play);
        BufferedImage overview = play.minecraft.extractFrame(0, 0);
        assertTrue(panelShown(overview));
        // Screenshots are written to a screens folder under the working directory.
        new File("screens").mkdirs();
        ImageIO.write(overview, "png", new File("screens/scan_overview.png"));

        List<PlayerScanner.ScanMode> seen = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            pressCycleKey(play);
            seen.add(PlayerScanner.getMode());
        }
        assertEquals(List.of(PlayerScanner.ScanMode.HIDDEN, PlayerScanner.ScanMode.OVERVIEW), seen, "a bare zombie has no gear, effects or inventory");
        zombie.addEffect(new MobEffectInstance(MobEffects.POISON, 400, 0));
        zombie.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(Items.DIAMOND_SWORD));
        // Ten ticks wait for a fresh answer that carries the poison and the sword, so GEAR and
        // EFFECTS now have data.
        play.ticks(10);
        pressCycleKey(play);
        assertEquals(PlayerScanner.ScanMode.GEAR, PlayerScanner.getMode());
        ImageIO.write(play.minecraft.extractFrame(0, 0), "png", new File("screens/scan_gear.png"));
        pressCycleKey(play);
        assertEquals(PlayerScanner.ScanMode.EFFECTS, PlayerScanner.getMode());
        pressCycleKey(play);
        assertEquals(PlayerScanner.ScanMode.HIDDEN, PlayerScanner.getMode());
        assertFalse(panelShown(play.minecraft.extractFrame(0, 0)));
        pressCycleKey(play);
        assertEquals(PlayerScanner.ScanMode.OVERVIEW, PlayerScanner.getMode());
    }
}
