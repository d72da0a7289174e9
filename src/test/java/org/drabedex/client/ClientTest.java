/*
 * Drives the mod's client side through a test harness: each test starts a game with Play.start()
 * and then acts through the returned object's player, client and server. The knowledge-book test
 * uses the held book and then moves between pages by clicking widget centres. It tells arrow
 * buttons, keyed by their tooltip, apart from ordinary row widgets, and saves PNG frames along the
 * way. The other tests build the creative tabs and check item order and enchantments, collect the
 * glint vertices an item renderer emits to check their tint, inspect the sparks left by the
 * paralyze command, and check item names, colours and tooltip lines.
 */
package org.drabedex.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.feature.ItemFeatureRenderer;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.enchantment.Enchantments;
import org.drabedex.Play;
import org.drabedex.component.ComponentTypes;
import org.drabedex.item.ModItems;
import org.junit.jupiter.api.Test;

class ClientTest {

    /**
     * Clicks the exact centre of the widget with button 0 and fails unless the screen reports the
     * click as handled. For example, a widget at x=10 with width 20 is clicked at x=20.0.
     */
    private static void click(Screen screen, AbstractWidget widget) {
        assertTrue(screen.mouseClicked(widget.getX() + widget.getWidth() / 2.0, widget.getY() + widget.getHeight() / 2.0, 0));
    }

    /** The book's arrow buttons on the open page, by their tooltip. */
    private static Map<String, AbstractWidget> arrows(Screen screen) {
        // LinkedHashMap keeps the screen's child order, so the key lists compared in the tests are
        // ordered as the screen adds its arrows. Two arrows with the same tooltip text would
        // collapse into the last one.
        Map<String, AbstractWidget> arrows = new LinkedHashMap<>();
        for (AbstractWidget widget : screen.children()) {
            if (widget instanceof BookArrowButton) arrows.put(widget.getTooltip().getMessage().getString(), widget);
        }
        return arrows;
    }

    /**
     * Any child that is not an arrow counts as a row, so an index such as get(15) means the
     * sixteenth non-arrow widget in screen order.
     */
    private static List<AbstractWidget> rows(Screen screen) {
        return screen.children().stream().filter(w -> !(w instanceof BookArrowButton)).toList();
    }

    /**
     * Writes the current frame to screens/<name>.png relative to the working directory, creating
     * the folder when needed. It only records images for inspection and asserts nothing.
     */
    private static void snapshot(Play play, String name) throws Exception {
        new File("screens").mkdirs();
        ImageIO.write(play.minecraft.extractFrame(0, 0), "png", new File("screens/" + name + ".png"));
    }

    @Test
    void usingTheKnowledgeBookOpensTheMixScreenAndItsPagesLeadToEachOther() throws Exception {
        Play play = Play.start();
        play.hold(ModItems.KNOWLEDGE_BOOK);
        // The use must return SUCCESS and leave the book screen open, and the player must not be
        // left swinging.
        assertEquals(InteractionResult.SUCCESS, play.use());
        Screen book = play.minecraft.screen;
        assertInstanceOf(MinecrafterMixScreen.class, book);
        assertFalse(play.player.swinging, "the use ends on the client");
        snapshot(play, "book_cover");
        // The contents page has three rows. Row 0 leads to the seven ingredients and row 2 to the
        // seven abilities, which the later clicks rely on.
        assertEquals(3, rows(book).size());

        click(book, rows(book).get(0));
        assertEquals(List.of("Back to contents"), List.copyOf(arrows(book).keySet()));
        assertEquals(7, rows(book).size(), "seven ingredients");
        snapshot(play, "book_list");
        // Opening the first ingredient gives three arrows, with Previous inactive because nothing
        // comes before it.
        click(book, rows(book).get(0));
        assertEquals(List.of("Back to list", "Previous page", "Next page"), List.copyOf(arrows(book).keySet()));
        assertFalse(arrows(book).get("Previous page").active);
        snapshot(play, "book_detail");
        // Six Next clicks from the first of seven ingredients reach the seventh (1 + 6 = 7), where
        // Next turns inactive.
        for (int i = 0; i < 6; i++) click(book, arrows(book).get("Next page"));
        assertFalse(arrows(book).get("Next page").active, "the last ingredient");
        assertTrue(arrows(book).get("Previous page").active);
        click(book, arrows(book).get("Back to list"));
        click(book, arrows(book).get("Back to contents"));
        assertEquals(3, rows(book).size());

        // Row 5 of the abilities list opens a list of sixteen donut entries.
        click(book, rows(book).get(2));
        assertEquals(7, rows(book).size(), "seven abilities");
        click(book, rows(book).get(5));
        assertEquals(16, rows(book).size(), "the donut list");
        snapshot(play, "book_donut_list");
        // Row 15 is the last donut, so its detail page disables Next donut.
        click(book, rows(book).get(15));
        assertEquals(List.of("Back to donut list", "Previous donut", "Next donut"), List.copyOf(arrows(book).keySet()));
        assertFalse(arrows(book).get("Next donut").active);
        snapshot(play, "book_donut_detail");
        // Each back arrow climbs one level: from the donut detail to the sixteen donut rows, then
        // to the seven abilities.
        click(book, arrows(book).get("Back to donut list"));
        assertEquals(16, rows(book).size());
        click(book, arrows(book).get("Back to list"));
        assertEquals(7, rows(book).size());
        // Opening an ability row leads to a page whose only arrow goes back.
        click(book, rows(book).get(0));
        assertEquals(List.of("Back to list"), List.copyOf(arrows(book).keySet()), "ability pages have no paging");
    }

    @Test
    void theSevenCreativeTabsListTheirItemsOnceEach() {
        Play play = Play.start();
        CreativeModeTab.ItemDisplayParameters parameters = new CreativeModeTab.ItemDisplayParameters(true, play.server.registryAccess());
        // Each expected list is in display order, so the equality check catches wrong order,
        // duplicates and missing items alike. LinkedHashMap also keeps the tabs in the order
        // checked.
        Map<String, List<Item>> expected = new LinkedHashMap<>();
        expected.put("dr_donut", List.of(ModItems.DONUT, ModItems.WHITE_DONUT, ModItems.LIGHT_GRAY_DONUT, ModItems.GRAY_DONUT,
                ModItems.BLACK_DONUT, ModItems.BROWN_DONUT, ModItems.RED_DONUT, ModItems.ORANGE_DONUT, ModItems.YELLOW_DONUT,
                ModItems.LIME_DONUT, ModItems.GREEN_DONUT, ModItems.CYAN_DONUT, ModItems.LIGHT_BLUE_DONUT, ModItems.BLUE_DONUT,
                ModItems.PURPLE_DONUT, ModItems.MAGENTA_DONUT, ModItems.PINK_DONUT));
        expected.put("wemmbu", List.of(ModItems.GAMBIT, ModItems.KNOWLEDGE_BOOK, ModItems.CROWN, ModItems.AMETHYST_CORE,
                ModItems.NETHERITE_ROD, ModItems.CRUCIBLE));
        expected.put("manepear", List.of(ModItems.MANE_SPEAR, ModItems.LION_FANG));
        expected.put("clownpierce", List.of(ModItems.GRINNING_SICKLE));
        expected.put("flamefrags", List.of(ModItems.FLAME_ALLOY, ModItems.FRAGGER));
        expected.put("theobald_the_bird", List.of(ModItems.YELLOW_FEATHER, ModItems.QUILL));
        expected.put("parrotx2", List.of(ModItems.SENTIMENTAL_VALUE));
        Map<String, List<ItemStack>> tabs = new LinkedHashMap<>();
        // Each tab is looked up as minecrafter:<id>, its contents are built, and a copy of its
        // display stacks is kept so the enchantment checks below can read stacks by position.
        expected.forEach((id, items) -> {
            CreativeModeTab tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.fromNamespaceAndPath("minecrafter", id));
            tab.buildContents(parameters);
            tabs.put(id, List.copyOf(tab.getDisplayItems()));
            assertEquals(items, tabs.get(id).stream().map(ItemStack::getItem).toList(), id);
        });
        // The dr_donut tab's title and icon are checked apart from its contents.
        assertEquals("Dr.Donut", BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.fromNamespaceAndPath("minecrafter", "dr_donut")).getDisplayName().getString());
        assertTrue(BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Identifier.fromNamespaceAndPath("minecrafter", "dr_donut")).getIconItem().is(ModItems.BLUE_DONUT));

        // Stacks are taken by position in the expected lists: wemmbu index 0 is the Gambit and
        // index 5 the Crucible.
        var enchantments = play.server.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        ItemStack gambit = tabs.get("wemmbu").get(0);
        assertEquals(5, gambit.getEnchantments().getLevel(enchantments.getOrThrow(Enchantments.DENSITY)));
        assertEquals(1, gambit.getEnchantments().getLevel(enchantments.getOrThrow(Enchantments.WIND_BURST)));
        // The tab's Gambit carries enchantments, yet it must report no foil.
        assertFalse(gambit.hasFoil());
        assertEquals(4, tabs.get("wemmbu").get(5).getEnchantments().getLevel(enchantments.getOrThrow(Enchantments.BREACH)));
        ItemStack spear = tabs.get("manepear").get(0);
        assertEquals(3, spear.getEnchantments().getLevel(enchantments.getOrThrow(Enchantments.LUNGE)));
        // The spear must carry seven enchantments in all, and the mod's enchanted component must
        // be true.
        assertEquals(7, spear.getEnchantments().size());
        assertTrue(spear.get(ComponentTypes.enchanted));
    }

    /**
     * Runs the item feature renderer's foil pass for one stack at a default pose with a new model
     * manager and returns the glint vertices produced. An empty list means no glint was drawn.
     */
    private static List<ItemFeatureRenderer.FoilBuffer.Vertex> glint(ItemStack stack) {
        ItemFeatureRenderer renderer = new ItemFeatureRenderer();
        renderer.prepareFoilSubmit(ItemFeatureRenderer.Submit.of(stack, new PoseStack().last(), new ModelManager()));
        return renderer.foilVertices();
    }

    @Test
    void fraggerThreeAndQuillGlintsAreTintedAndOthersAreNot() {
        Play.start();
        ItemStack fragger = new ItemStack(ModItems.FRAGGER_STAGE_3);
        // The third fragger stage's first quad must use the flame_stage_3 sprite.
        assertEquals("minecrafter:item/flame_stage_3", ItemFeatureRenderer.Submit.of(fragger, new PoseStack().last(), new ModelManager())
                .quads().get(0).materialInfo().sprite().contents().name().toString());
        // forEach over an empty list passes trivially, so each tint check is paired with an
        // isEmpty check proving that vertices were actually drawn.
        assertFalse(glint(fragger).isEmpty());
        // Only the low 24 bits are compared, so alpha is ignored. Fragger stage 3 must be tinted
        // 0x7CF2F5, the quill 0xFFFF00, and the Gambit stays 0xFFFFFF.
        glint(fragger).forEach(v -> assertEquals(0x7CF2F5, v.color() & 0xFFFFFF));
        ItemStack quill = new ItemStack(ModItems.QUILL);
        glint(quill).forEach(v -> assertEquals(0xFFFF00, v.color() & 0xFFFFFF));
        assertFalse(glint(quill).isEmpty());
        ItemStack gambit = new ItemStack(ModItems.GAMBIT);
        // A plain Gambit stack gets the glint override set to true so that it draws foil at all.
        gambit.set(net.minecraft.core.component.DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);
        assertFalse(glint(gambit).isEmpty());
        glint(gambit).forEach(v -> assertEquals(0xFFFFFF, v.color() & 0xFFFFFF));
        assertTrue(glint(new ItemStack(ModItems.CROWN)).isEmpty(), "no glint, nothing drawn");
    }

    @Test
    void electricParalysisSparksAreShortLivedFadingGlowParticles() {
        Play play = Play.start();
        // One tick after the paralyze command, the client level must hold exactly six particles,
        // all glow particles.
        play.command("paralyze");
        play.ticks(1);
        List<Particle> sparks = play.minecraft.level.getParticles();
        assertEquals(6, sparks.size());
        for (Particle spark : sparks) {
            GlowParticle glow = assertInstanceOf(GlowParticle.class, spark);
            assertTrue(glow.getLifetime() >= 6 && glow.getLifetime() <= 13);
            assertEquals(0.0f, glow.getGravity());
            assertFalse(glow.hasPhysics());
        }
        GlowParticle first = (GlowParticle) sparks.get(0);
        // Alpha is read before and after a single tick to show that it drops.
        float alpha = first.getAlpha();
        first.tick();
        assertTrue(first.getAlpha() < alpha, "fading");
        // Lifetimes are at most 13 ticks, so the 14 ticks this spark gets in total (1 + 13) must
        // expire it.
        for (int i = 0; i < 13; i++) first.tick();
        assertFalse(first.isAlive());
    }

    /**
     * Checks the hover name, then its colour only when colour is non-negative (-1 skips it), then
     * the tooltip. A null tooltipLine requires the tooltip to be the name line alone; otherwise
     * the text must equal one whole line.
     */
    private static void assertNamed(Play play, Item item, String name, int colour, String tooltipLine) {
        ItemStack stack = new ItemStack(item);
        Component hover = stack.getHoverName();
        assertEquals(name, hover.getString());
        if (colour >= 0) assertEquals(colour, hover.getStyle().getColor().value(), name);
        // Lines are reduced to plain strings, so styling is ignored in the tooltip comparison.
        List<String> lines = stack.getTooltipLines(Item.TooltipContext.EMPTY, play.player, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
        assertTrue(tooltipLine == null ? lines.size() == 1 : lines.contains(tooltipLine), name + ": " + lines);
    }

    @Test
    void everyItemIsNamedFromTheLanguageFileWithItsClassColourAndTooltip() {
        Play play = Play.start();
        assertNamed(play, ModItems.GAMBIT, "Gambit", 0x200F41, "Wemmbu's Gambit");
        // Both Crucible entries expect the same colour value, 11674146.
        assertNamed(play, ModItems.CRUCIBLE, "Crucible", 11674146, "Landing 10 hits transforms the mace.");
        assertNamed(play, ModItems.CRUCIBLE_MACE_STAGE_3, "Crucible III", 11674146, "At 20 hits, the next strike");
        assertNamed(play, ModItems.FRAGGER, "Fragger", 0xFF4500, "Next Stage: 10 Kills");
        assertNamed(play, ModItems.MANE_SPEAR, "Mane Spear", 0xEEDD82, "Ability: Fang Tip");
        assertNamed(play, ModItems.GRINNING_SICKLE, "Grinning Sickle", 0x8AFF6E, "Ability: Reaping Edge");
        assertNamed(play, ModItems.QUILL, "Theobald's Quill", 0xFFD700, "Ability: Talon's Grip");
        assertNamed(play, ModItems.SENTIMENTAL_VALUE, "Sentimental Value", 0x4FA8A0, "up to 512 blocks, line of sight only.");
        // The last three items get a name check only, with no colour check and a tooltip that is
        // just the name.
        assertNamed(play, ModItems.PINK_DONUT, "Pink Donut", -1, null);
        assertNamed(play, ModItems.KNOWLEDGE_BOOK, "Knowledge Book", -1, null);
        assertNamed(play, ModItems.AMETHYST_CORE, "Amethyst Core", -1, null);
        // Every registered minecrafter item is covered, not only those listed above. A hover name
        // that starts with "item." means the translation key was shown instead of a name.
        for (Identifier id : BuiltInRegistries.ITEM.keySet()) {
            if (id.getNamespace().equals("minecrafter")) {
                assertFalse(new ItemStack(BuiltInRegistries.ITEM.getValue(id)).getHoverName().getString().startsWith("item."), id.toString());
            }
        }
    }
}
