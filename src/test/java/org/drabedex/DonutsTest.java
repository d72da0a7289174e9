/*
 * Tests the donut content against a running game through the Play helper. They craft through the
 * server's recipe manager, cook in a placed furnace, eat donuts with the client's use action, and
 * apply donut effects directly to check damage taken, effects on hit and work done each tick. Each
 * test starts its own Play. Within a test, effects given by give are never removed unless a test
 * says so, so later checks run with the earlier effects still active.
 */
package org.drabedex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.DustParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.protocol.game.ClientboundLevelParticlesPacket;
import net.minecraft.network.protocol.game.ClientboundSoundPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.FurnaceBlockEntity;
import net.minecraft.world.phys.Vec3;
import org.drabedex.component.ComponentTypes;
import org.drabedex.effect.DonutEffects;
import org.drabedex.item.ModItems;
import org.drabedex.recipe.ProbabilityDonutRecipe;
import org.junit.jupiter.api.Test;

class DonutsTest {

    /**
     * Builds a stack of one item, with no components set.
     */
    private static ItemStack stack(Item item) {
        return new ItemStack(item);
    }

    /**
     * Fills the 3x3 grid row by row and pads it with empty slots, so grid(a, b) puts a in the
     * top-left corner and b beside it.
     */
    private static CraftingInput grid(ItemStack... stacks) {
        List<ItemStack> slots = new ArrayList<>(Arrays.asList(stacks));
        while (slots.size() < 9) slots.add(ItemStack.EMPTY);
        return CraftingInput.of(3, 3, slots);
    }

    /**
     * Gives an empty stack when no recipe matches, so a failed match shows up as a failed is()
     * check rather than an exception.
     */
    private static ItemStack craft(Play play, ItemStack... stacks) {
        CraftingInput input = grid(stacks);
        return play.server.getRecipeManager().getRecipeFor(input, play.level).map(r -> r.assemble(input)).orElse(ItemStack.EMPTY);
    }

    @Test
    void probabilityDonutRecipeAddsIngredientValuesUpToAHundredAndRejectsOtherGrids() {
        Play play = Play.start();
        RecipeManager recipes = play.server.getRecipeManager();
        assertInstanceOf(ProbabilityDonutRecipe.class, recipes.getRecipes().get(Identifier.fromNamespaceAndPath("minecrafter", "probability_donut")));

        // A plain donut with an elytra gives one donut carrying probability 90.
        ItemStack crafted = craft(play, stack(ModItems.DONUT), stack(Items.ELYTRA));
        assertTrue(crafted.is(ModItems.DONUT));
        assertEquals(1, crafted.getCount());
        assertEquals(90, crafted.get(ComponentTypes.probability));
        assertEquals(33, craft(play, stack(ModItems.WHITE_DONUT), stack(Items.NETHERITE_INGOT), stack(Items.DIAMOND_BLOCK),
                stack(Items.EMERALD_BLOCK)).get(ComponentTypes.probability));
        // Here the expected value is 100, the cap on the sum of the ingredient values.
        assertEquals(100, craft(play, stack(ModItems.PINK_DONUT), stack(Items.ELYTRA), stack(Items.ENCHANTED_GOLDEN_APPLE)).get(ComponentTypes.probability));

        ItemStack withProbability = stack(ModItems.DONUT);
        withProbability.set(ComponentTypes.probability, 10);
        ItemStack enchanted = stack(ModItems.DONUT);
        enchanted.set(ComponentTypes.enchanted, true);
        // Each grid must match no recipe: one has an extra stick, one has two donuts, one has a
        // donut alone, one has a donut that already carries a probability, and one has an
        // enchanted donut.
        for (CraftingInput input : List.of(grid(stack(ModItems.DONUT), stack(Items.ELYTRA), stack(Items.STICK)),
                grid(stack(ModItems.DONUT), stack(ModItems.RED_DONUT), stack(Items.ELYTRA)), grid(stack(ModItems.DONUT)),
                grid(withProbability, stack(Items.ELYTRA)), grid(enchanted, stack(Items.ELYTRA)))) {
            assertTrue(recipes.getRecipeFor(input, play.level).isEmpty());
        }
    }

    @Test
    void shippedRecipesParseAndCraftFromRegisteredItems() {
        Play play = Play.start();
        // The total counts every loaded recipe, so this number changes whenever a recipe file is
        // added or removed.
        assertEquals(11, play.server.getRecipeManager().getRecipes().size());
        // Gold fills slots 0, 2, 3, 4 and 5, which is the top row with a hole in the middle plus
        // the whole middle row.
        assertTrue(craft(play, stack(Items.GOLD_INGOT), ItemStack.EMPTY, stack(Items.GOLD_INGOT),
                stack(Items.GOLD_INGOT), stack(Items.GOLD_INGOT), stack(Items.GOLD_INGOT)).is(ModItems.CROWN));
        // The crown, core and rod sit in slots 1, 4 and 7, which is the middle column from top to
        // bottom.
        assertTrue(craft(play, ItemStack.EMPTY, stack(ModItems.CROWN), ItemStack.EMPTY, ItemStack.EMPTY, stack(ModItems.AMETHYST_CORE),
                ItemStack.EMPTY, ItemStack.EMPTY, stack(Items.BLAZE_ROD)).is(ModItems.GAMBIT));
        // The fang is in slot 2 and the sticks are in slots 4 and 6: a diagonal from top right to
        // bottom left.
        assertTrue(craft(play, ItemStack.EMPTY, ItemStack.EMPTY, stack(ModItems.LION_FANG), ItemStack.EMPTY, stack(Items.STICK),
                ItemStack.EMPTY, stack(Items.STICK)).is(ModItems.MANE_SPEAR));
        assertTrue(craft(play, stack(Items.DYE.yellow()), stack(Items.FEATHER)).is(ModItems.YELLOW_FEATHER));
        assertTrue(craft(play, stack(Items.BOOK)).is(ModItems.KNOWLEDGE_BOOK));
    }

    @Test
    void furnaceCooksAProbabilityDonutIntoOneDonutEnchantedWithThatChance() {
        Play play = Play.start();
        // sure holds two donuts with chance 100, and never holds one donut with chance 0, so each
        // result is known without relying on luck.
        FurnaceBlockEntity sure = furnace(play, new BlockPos(3, 64, 0), ModItems.PINK_DONUT, 100, 2);
        FurnaceBlockEntity never = furnace(play, new BlockPos(5, 64, 0), ModItems.PINK_DONUT, 0, 1);
        // After 199 ticks the output is still empty and it fills on the 200th, so one cook takes
        // 200 ticks.
        play.ticks(199);
        assertTrue(sure.getItem(2).isEmpty());
        play.ticks(1);
        ItemStack cooked = sure.getItem(2);
        assertTrue(cooked.is(ModItems.PINK_DONUT));
        assertEquals(1, cooked.getCount());
        assertEquals(Boolean.TRUE, cooked.get(ComponentTypes.enchanted));
        // Cooking turns the probability into the enchanted flag and removes the probability
        // component.
        assertFalse(cooked.has(ComponentTypes.probability));
        assertEquals(1, sure.getItem(0).getCount());
        // Chance 0 still cooks the donut, but the result is not enchanted.
        assertNull(never.getItem(2).get(ComponentTypes.enchanted));
        assertTrue(never.getItem(2).is(ModItems.PINK_DONUT) && never.getItem(0).isEmpty());

        play.ticks(300);
        assertEquals(1, sure.getItem(2).getCount(), "the next donut waits while the result slot is full");
        assertEquals(1, sure.getItem(0).getCount());
        // Once the output slot is cleared, the second donut finishes within the next 200 ticks.
        sure.setItem(2, ItemStack.EMPTY);
        play.ticks(200);
        assertEquals(Boolean.TRUE, sure.getItem(2).get(ComponentTypes.enchanted));
        assertTrue(sure.getItem(0).isEmpty());
    }

    /**
     * The block is set before the block entity is added, so the entity sits on a real furnace.
     * Slot 0 is the input, slot 1 is the coal fuel and slot 2 is the output.
     */
    private static FurnaceBlockEntity furnace(Play play, BlockPos pos, Item donut, int probability, int count) {
        play.level.setBlockAndUpdate(pos, Blocks.FURNACE.defaultBlockState());
        FurnaceBlockEntity furnace = new FurnaceBlockEntity(pos, Blocks.FURNACE.defaultBlockState());
        play.level.setBlockEntity(furnace);
        ItemStack input = new ItemStack(donut, count);
        input.set(ComponentTypes.probability, probability);
        furnace.setItem(0, input);
        furnace.setItem(1, new ItemStack(Items.COAL));
        return furnace;
    }

    @Test
    void eatingAnEnchantedDonutGivesItsEffectTotemSoundDustAndThePopWhileAPlainOneOnlyFeeds() {
        Play play = Play.start();
        // Food level 4 becomes 10 after the red donut and 16 after the blue one, so each donut
        // adds 6.
        play.player.getFoodData().setFoodLevel(4);
        ItemStack donut = play.hold(ModItems.RED_DONUT);
        donut.set(ComponentTypes.enchanted, true);
        assertEquals("Enchanted Red Donut", donut.getHoverName().getString());
        assertEquals(ChatFormatting.AQUA.getColor(), donut.getHoverName().getStyle().getColor().value());
        assertTrue(donut.hasFoil());

        assertEquals(InteractionResult.CONSUME, play.use());
        // Eating takes 32 ticks: the effect is still absent after 31 ticks and present after the
        // 32nd.
        play.ticks(31);
        assertFalse(play.player.hasEffect(DonutEffects.RED_DONUT_EFFECT));
        play.ticks(1);
        assertEquals(1800, play.player.getEffect(DonutEffects.RED_DONUT_EFFECT).getDuration());
        assertEquals(10, play.player.getFoodData().getFoodLevel());
        assertTrue(play.player.getMainHandItem().isEmpty());
        assertTrue(play.sent(ClientboundSoundPacket.class).stream().anyMatch(p -> p.sound().value() == SoundEvents.TOTEM_USE));
        ClientboundLevelParticlesPacket dust = play.sent(ClientboundLevelParticlesPacket.class).stream()
                .filter(p -> p.particle() instanceof DustParticleOptions).findFirst().orElseThrow();
        assertEquals(0xFF0000, ((DustParticleOptions) dust.particle()).color());
        assertEquals(50, dust.count());
        // The pop is read on the client, from the item-activation animation that the game renderer
        // holds.
        ItemStack popped = play.minecraft.gameRenderer.getItemActivationItem();
        assertTrue(popped.is(ModItems.RED_DONUT) && Boolean.TRUE.equals(popped.get(ComponentTypes.enchanted)));

        ItemStack plain = play.hold(ModItems.BLUE_DONUT);
        // A probability alone adds the tooltip line but does not make the donut enchanted, so the
        // name stays plain and eating it gives no effect.
        plain.set(ComponentTypes.probability, 40);
        assertTrue(plain.getTooltipLines(Item.TooltipContext.EMPTY, play.player, TooltipFlag.NORMAL).stream()
                .anyMatch(line -> line.getString().equals("40% probability of success")));
        assertEquals("Blue Donut", plain.getHoverName().getString());
        play.use();
        play.ticks(32);
        assertFalse(play.player.hasEffect(DonutEffects.BLUE_DONUT_EFFECT));
        assertEquals(16, play.player.getFoodData().getFoodLevel());
    }

    private static void give(Play play, Holder<MobEffect> effect) {
        // Each call lasts 1800 ticks at amplifier 0; different effects stack on the player, since
        // each is a separate effect.
        play.player.addEffect(new MobEffectInstance(effect, 1800, 0));
    }

    /** Hurts the player from full health and returns the health it lost. */
    private static float hurt(Play play, DamageSource source, float amount) {
        // Health is reset before every hit so that each call measures one hit alone. Absorption is
        // not reset, which is why the gray check below clears it first.
        play.player.setHealth(20.0f);
        play.player.hurtServer(play.level, source, amount);
        return 20.0f - play.player.getHealth();
    }

    @Test
    void donutEffectsChangeTheDamageThePlayerTakes() {
        Play play = Play.start();
        Zombie zombie = play.spawn(EntityTypes.ZOMBIE, 3.5, 64, 0.5);
        DamageSource byZombie = play.level.damageSources().mobAttack(zombie);
        DamageSource arrow = play.level.damageSources().source(DamageTypes.ARROW, zombie, zombie);

        give(play, DonutEffects.WHITE_DONUT_EFFECT);
        // With the white effect a fall of 8 costs only 2, while a zombie hit of 8 costs the full
        // 8.
        assertEquals(2.0f, hurt(play, play.level.damageSources().fall(), 8.0f));
        assertEquals(8.0f, hurt(play, byZombie, 8.0f));
        give(play, DonutEffects.BLACK_DONUT_EFFECT);
        assertEquals(0.0f, hurt(play, play.level.damageSources().anvil(zombie), 8.0f));
        assertEquals(0.0f, hurt(play, play.level.damageSources().fallingStalactite(zombie), 8.0f));
        give(play, DonutEffects.RED_DONUT_EFFECT);
        // With red, fire damage of 4 costs 2; the zombie catches fire only when it hits the
        // player, not before.
        assertEquals(2.0f, hurt(play, play.level.damageSources().inFire(), 4.0f));
        assertFalse(zombie.isOnFire());
        hurt(play, byZombie, 1.0f);
        assertTrue(zombie.isOnFire());
        give(play, DonutEffects.LIME_DONUT_EFFECT);
        hurt(play, byZombie, 1.0f);
        // The zombie stands at x 3.5 with the player near x 0.5, so being knocked away means a
        // positive x velocity.
        assertTrue(zombie.getDeltaMovement().x > 0.3, "knocked away from the player");
        give(play, DonutEffects.GRAY_DONUT_EFFECT);
        // Absorption left over from earlier effects would soak up the hit, so it is cleared to
        // make the 10 -> 8 reading exact.
        play.player.setAbsorptionAmount(0.0f);
        assertEquals(8.0f, hurt(play, byZombie, 10.0f), "a fifth of the damage comes back as absorption first");
    }

    @Test
    void lightGrayAndPurpleDonutsCancelDamageByChance() {
        Play play = Play.start();
        Zombie zombie = play.spawn(EntityTypes.ZOMBIE, 3.5, 64, 0.5);
        // Yaw 90 faces negative x, so the zombie looks towards the player.
        zombie.setYRot(90.0f);
        DamageSource byZombie = play.level.damageSources().mobAttack(zombie);
        give(play, DonutEffects.LIGHT_GRAY_DONUT_EFFECT);
        int cancelled = 0;
        // 2000 hits keep the observed rate within the 0.05 tolerance; the expected rate is 30
        // percent.
        for (int i = 0; i < 2000; i++) {
            float lost = hurt(play, byZombie, 2.0f);
            assertTrue(lost == 0.0f || lost == 2.0f);
            if (lost == 0.0f) cancelled++;
        }
        assertEquals(0.30, cancelled / 2000.0, 0.05);
        for (int i = 0; i < 200; i++) {
            assertEquals(2.0f, hurt(play, play.level.damageSources().source(DamageTypes.ARROW, zombie, zombie), 2.0f), "projectiles are never deflected");
        }

        // Light gray is removed so that its own chance to cancel damage does not mix into the
        // purple count.
        play.player.removeEffect(DonutEffects.LIGHT_GRAY_DONUT_EFFECT);
        give(play, DonutEffects.PURPLE_DONUT_EFFECT);
        // With a look vector of (-1, 0, 0), two blocks behind the zombie at (3.5, 64, 0.5) is
        // (5.5, 64, 0.5).
        Vec3 behind = zombie.position().subtract(zombie.getLookAngle().scale(2.0));
        int stepped = 0;
        for (int i = 0; i < 2000; i++) {
            // The player is moved back before each hit, so a step shows up as a change of
            // position.
            play.player.teleportTo(0.5, 64, 0.5);
            float lost = hurt(play, byZombie, 2.0f);
            if (lost == 0.0f) {
                stepped++;
                assertEquals(behind, play.player.position());
            } else {
                assertEquals(2.0f, lost);
                assertEquals(new Vec3(0.5, 64, 0.5), play.player.position());
            }
        }
        assertEquals(0.25, stepped / 2000.0, 0.05);
    }

    @Test
    void donutEffectsActWhenThePlayerHits() {
        Play play = Play.start();
        Zombie target = play.spawn(EntityTypes.ZOMBIE, 1.5, 64, 0.5);
        Zombie near = play.spawn(EntityTypes.ZOMBIE, 2.5, 64, 0.5);
        Zombie far = play.spawn(EntityTypes.ZOMBIE, 8.5, 64, 0.5);
        give(play, DonutEffects.MAGENTA_DONUT_EFFECT);
        give(play, DonutEffects.LIGHT_BLUE_DONUT_EFFECT);
        give(play, DonutEffects.BROWN_DONUT_EFFECT);
        play.player.setHealth(10.0f);
        play.attack(target);
        // The player heals by 1 on the hit, from 10 to 11.
        assertEquals(11.0f, play.player.getHealth());
        assertEquals(2, target.getEffect(MobEffects.SLOWNESS).getAmplifier());
        assertEquals(100, target.getEffect(MobEffects.MINING_FATIGUE).getDuration());
        // near stands one block from the target and takes 2, while far, six blocks further on,
        // takes nothing.
        assertEquals(18.0f, near.getHealth(), "splash damage on the non-ally next to the target");
        assertEquals(20.0f, far.getHealth());
        assertEquals(19.0f, target.getHealth(), "the target takes only the hit");

        give(play, DonutEffects.YELLOW_DONUT_EFFECT);
        int bolts = 0;
        for (int i = 0; i < 1000; i++) {
            // Health is reset before each hit so that the target survives all 1000 hits.
            target.setHealth(20.0f);
            play.attack(target);
            for (var entity : play.level.getAllEntities()) {
                if (entity instanceof LightningBolt bolt) {
                    assertEquals(target.position(), bolt.position());
                    // Each bolt is discarded and removed once counted, so the next pass counts
                    // only new bolts; this also keeps a bolt from being counted twice.
                    bolt.discard();
                    play.level.removeEntity(bolt);
                    bolts++;
                }
            }
        }
        // The strike rate is 20 percent, within a 0.04 tolerance over 1000 hits.
        assertEquals(0.20, bolts / 1000.0, 0.04);
    }

    @Test
    void donutEffectsActEachTick() {
        Play play = Play.start();
        Zombie near = play.spawn(EntityTypes.ZOMBIE, 3.5, 64, 0.5);
        // With no AI, both zombies stay where they are placed, which keeps their distances to the
        // player fixed.
        near.setNoAi(true);
        Zombie far = play.spawn(EntityTypes.ZOMBIE, 12.5, 64, 0.5);
        far.setNoAi(true);
        ServerPlayer ally = play.server.getPlayerList().placeNewPlayer("Alex");
        ally.teleportTo(2.5, 64, 2.5);
        for (var effect : List.of(DonutEffects.CYAN_DONUT_EFFECT, DonutEffects.GREEN_DONUT_EFFECT, DonutEffects.PINK_DONUT_EFFECT,
                DonutEffects.ORANGE_DONUT_EFFECT, DonutEffects.BLUE_DONUT_EFFECT)) {
            give(play, effect);
        }
        // The first lava block's centre lies about 0.7 blocks from the player. The second's centre
        // at (2.5, 2.5) lies sqrt(8), about 2.83 blocks away, which is past the 2.5 limit.
        play.level.setBlockAndUpdate(new BlockPos(1, 63, 0), Blocks.LAVA.defaultBlockState());
        play.level.setBlockAndUpdate(new BlockPos(2, 63, 2), Blocks.LAVA.defaultBlockState());
        ItemStack chestplate = new ItemStack(Items.DIAMOND_CHESTPLATE);
        play.player.setItemSlot(EquipmentSlot.CHEST, chestplate);
        ItemStack helmet = new ItemStack(Items.DIAMOND_HELMET);
        // The helmet sits in inventory slot 5, not an armour slot, so it must not be touched.
        play.player.getInventory().setItem(5, helmet);
        var blast = play.level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.BLAST_PROTECTION);
        ItemEnchantments.Mutable owned = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        // The leggings start at blast protection 2, and the effect raises them to 4.
        owned.set(blast, 2);
        ItemStack leggings = new ItemStack(Items.DIAMOND_LEGGINGS);
        leggings.set(DataComponents.ENCHANTMENTS, owned.toImmutable());
        play.player.setItemSlot(EquipmentSlot.LEGS, leggings);
        play.ticks(40);

        assertTrue(play.level.getBlockState(new BlockPos(1, 63, 0)).is(Blocks.BASALT));
        assertTrue(play.level.getBlockState(new BlockPos(2, 63, 2)).is(Blocks.LAVA), "beyond 2.5 blocks");
        assertTrue(near.hasEffect(MobEffects.POISON));
        assertFalse(far.hasEffect(MobEffects.POISON));
        assertTrue(ally.hasEffect(MobEffects.REGENERATION) && ally.hasEffect(MobEffects.ABSORPTION));
        assertFalse(play.player.hasEffect(MobEffects.REGENERATION));
        assertFalse(play.player.hasEffect(MobEffects.DOLPHINS_GRACE));
        assertEquals(4, chestplate.getEnchantments().getLevel(blast));
        assertEquals(4, leggings.getEnchantments().getLevel(blast));
        assertEquals(0, helmet.getEnchantments().size(), "only worn armour");

        // The water is placed at eye height, since Dolphin's Grace is given only once the player's
        // head is under water.
        play.level.setBlockAndUpdate(BlockPos.containing(0.5, play.player.getEyeY(), 0.5), Blocks.WATER.defaultBlockState());
        play.ticks(1);
        assertTrue(play.player.hasEffect(MobEffects.DOLPHINS_GRACE));

        play.player.setItemSlot(EquipmentSlot.CHEST, ItemStack.EMPTY);
        // The chestplate is moved into the inventory to check that the enchantment goes away once
        // the armour is not worn.
        play.player.getInventory().setItem(6, chestplate);
        play.ticks(1);
        assertEquals(0, chestplate.getEnchantments().getLevel(blast), "taken back once the armour is off");
        play.player.getInventory().setItem(6, ItemStack.EMPTY);
        play.player.setItemSlot(EquipmentSlot.CHEST, chestplate);
        play.ticks(1);
        assertEquals(4, chestplate.getEnchantments().getLevel(blast));
        // After blue ends and black starts, blast protection returns to its old level and the
        // temporary marker component is gone.
        play.player.removeEffect(DonutEffects.BLUE_DONUT_EFFECT);
        give(play, DonutEffects.BLACK_DONUT_EFFECT);
        play.ticks(1);
        assertEquals(0, chestplate.getEnchantments().getLevel(blast));
        assertEquals(2, leggings.getEnchantments().getLevel(blast), "the level it had before is given back");
        var projectile = play.level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.PROJECTILE_PROTECTION);
        assertEquals(4, chestplate.getEnchantments().getLevel(projectile));
        assertFalse(chestplate.has(ComponentTypes.temporaryBlastProtection));
    }
}
