/*
 * A book-style screen for browsing fixed reference tables of crafting ingredients, weapons and
 * abilities, plus a separate sixteen-entry donut catalogue. The page, section, selectedIndex and
 * selectedDonut fields form a small state machine. rebuildPage clears the widgets and adds the
 * invisible hitboxes and arrow buttons for the current page. extractRenderState paints the book
 * each frame and then calls the draw method for that page. Both sides work out the same two
 * 149-pixel-wide columns from originX and originY, so clickable rows line up with drawn rows only
 * while their constants agree. Every navigation callback changes the state first and then calls
 * rebuildPage.
 */
package org.drabedex.client;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.drabedex.item.ModItems;

/**
 * The screen's fields keep their values across init calls, so resizing the window keeps the
 * current page and selection and only moves the book.
 */
public class MinecrafterMixScreen extends Screen {

    /**
     * The book image is blitted as a 340×220 region from the top-left of this texture, which the
     * draw call treats as 512×512 pixels.
     */
    private static final Identifier BOOK_TEXTURE =
            Identifier.fromNamespaceAndPath("minecrafter", "textures/gui/knowledge_book.png");

    /**
     * INGREDIENT_ICONS, _NAMES, _DESCRIPTIONS, _RECIPES, _TAB_ICONS, _ANY_ORDER and _SOURCES are
     * parallel seven-entry arrays. drawDetail reads each of them at the same selectedIndex, so
     * adding or reordering an ingredient means changing every array at the same position.
     * Otherwise an index goes out of range or the page shows mismatched data. These stacks are
     * built once when the class loads and are shared by every screen instance.
     */
    private static final ItemStack[] INGREDIENT_ICONS = {
        new ItemStack(ModItems.CROWN),
        new ItemStack(ModItems.FLAME_ALLOY),
        new ItemStack(ModItems.NETHERITE_ROD),
        new ItemStack(ModItems.YELLOW_FEATHER),
        new ItemStack(ModItems.AMETHYST_CORE),
        new ItemStack(ModItems.KNOWLEDGE_BOOK),
        new ItemStack(ModItems.LION_FANG)
    };

    /**
     * The length of this array sets how many list rows are created and where the Next arrow
     * becomes inactive.
     */
    private static final String[]   INGREDIENT_NAMES = {
            "Crown", "Flame Alloy", "Netherite Rod",
            "Yellow Feather", "Amethyst Core", "Knowledge Book", "Lion Fang"
    };
    /**
     * Each string is drawn as its own line, starting at relX 32 beside the icon. Nothing wraps, so
     * every string must fit in the 129 pixels before the left column ends at 161.
     */
    private static final String[][] INGREDIENT_DESCRIPTIONS = {
            {"A golden crown forged", "from five Gold Ingots.",
                    "Required for Wemmbu's", "Gambit."},
            {"A fiery alloy of Blaze", "Powder and Netherite.",
                    "Required for the", "Fragger sword."},
            {"A sturdy rod made from", "two Netherite Ingots.",
                    "Required for Theobald's", "Quill."},
            {"A feather dyed bright", "yellow. Required for",
                    "Theobald's Quill."},
            {"A resonating core of", "Amethyst and a Heavy",
                    "Core. Required for", "Wemmbu's Gambit."},
            {"The book you're reading", "now. Given to all players",
                    "on their very first join."},
            {"A relic fang torn from a", "great lion. Used to craft",
                    "the Mane Spear."}
    };

    // Grid layout (null = empty):
    //   0 1 2
    //   3 4 5
    //   6 7 8
    // A null grid means "no crafting recipe" — drawRecipeDetail falls
    // through to text-only rendering.
    private static final ItemStack[][] INGREDIENT_RECIPES = {
            { new ItemStack(Items.GOLD_INGOT), null, new ItemStack(Items.GOLD_INGOT),
                    new ItemStack(Items.GOLD_INGOT), new ItemStack(Items.GOLD_INGOT), new ItemStack(Items.GOLD_INGOT),
                    null, null, null },
            { new ItemStack(Items.BLAZE_POWDER), new ItemStack(Items.BLAZE_POWDER), new ItemStack(Items.BLAZE_POWDER),
                    new ItemStack(Items.BLAZE_POWDER), new ItemStack(Items.NETHERITE_INGOT),
                    new ItemStack(Items.BLAZE_POWDER),
                    new ItemStack(Items.BLAZE_POWDER), new ItemStack(Items.BLAZE_POWDER), new ItemStack(Items.BLAZE_POWDER) },
            { null, new ItemStack(Items.NETHERITE_INGOT), null,
                    null, new ItemStack(Items.NETHERITE_INGOT), null,
                    null, null, null },
            { new ItemStack(Items.FEATHER), new ItemStack(Items.DYE.yellow()), null,
                    null, null, null,
                    null, null, null },
            { new ItemStack(Items.AMETHYST_SHARD), new ItemStack(Items.AMETHYST_SHARD), new ItemStack(Items.AMETHYST_SHARD),
                    new ItemStack(Items.AMETHYST_SHARD), new ItemStack(Items.HEAVY_CORE),  new ItemStack(Items.AMETHYST_SHARD),
                    new ItemStack(Items.AMETHYST_SHARD), new ItemStack(Items.AMETHYST_SHARD), new ItemStack(Items.AMETHYST_SHARD) },
            { new ItemStack(Items.BOOK), null, null,
                    null, null, null,
                    null, null, null },
            null
    };

    // Result item shown in the output slot next to the recipe grid
    private static final ItemStack[] INGREDIENT_TAB_ICONS = {
            new ItemStack(ModItems.CROWN),
            new ItemStack(ModItems.FLAME_ALLOY),
            new ItemStack(ModItems.NETHERITE_ROD),
            new ItemStack(ModItems.YELLOW_FEATHER),
            new ItemStack(ModItems.AMETHYST_CORE),
            new ItemStack(ModItems.KNOWLEDGE_BOOK),
            new ItemStack(ModItems.LION_FANG)
    };
    // Any order
    private static final boolean[] INGREDIENT_ANY_ORDER = {
            false, // Crown
            false, // Flame Alloy
            false, // Netherite Rod
            true,  // Yellow Feather
            false, // Amethyst Core
            true,  // Knowledge Book
            false  // Lion Fang
    };

    // Shown under "How to Obtain" in the right column when the ingredient
    // has no recipe grid. Same index as INGREDIENT_NAMES.
    private static final String[][] INGREDIENT_SOURCES = {
            null,    // Crown
            null,    // Flame Alloy
            null,    // Netherite Rod
            null,    // Yellow Feather
            null,    // Amethyst Core
            null,    // Knowledge Book
            { "Desert pyramid chest (~15%).", "",
                    "Trade with a taiga", "Weaponsmith villager (8",
                    "emeralds)."
            }
    };

    /**
     * WEAPON_ICONS, _NAMES, _DESCRIPTIONS, _RECIPES, _SOURCES and _TAB_ICONS are parallel
     * six-entry arrays read at selectedIndex. A weapon with a null recipe needs non-null source
     * lines for its right page to get the "How to Obtain" header.
     */
    private static final ItemStack[] WEAPON_ICONS = {
            new ItemStack(ModItems.FRAGGER),
            new ItemStack(ModItems.GAMBIT),
            new ItemStack(ModItems.CRUCIBLE),
            new ItemStack(ModItems.MANE_SPEAR),
            new ItemStack(ModItems.QUILL),
            new ItemStack(ModItems.SENTIMENTAL_VALUE)
    };

    private static final String[] WEAPON_NAMES = {
            "Fragger", "Wemmbu's Gambit", "Wemmbu's Crucible", "Mane Spear", "Theobald's Quill", "Sentimental Value"
    };
    /**
     * drawRecipeDetail adds lineHeight + 2 per line and never checks a bottom limit. With a
     * 9-pixel line and a start at relY 31, a thirteen-line entry puts its last line at 31 + 12 ×
     * 11 = 163, ending by 172, just above the bottom divider at 186. Longer entries would run into
     * the navigation row.
     */
    private static final String[][] WEAPON_DESCRIPTIONS = {
            {"One of the oldest blades", "on Unstable, and one", "Flame still carries.", "",
                    "He names every weapon", "for fire: Pyromania,", "Cremator, The Flame.", "",
                    "A Zam Empire guard and", "Mafia diamond before he", "turned on them. They call",
                    "him the Immortal Demon."
            },
            {"Given to Wemmbu by Yeah", "Jaron to hold Skyblock", "against the Invisible",
                    "Mafia.", "", "Its Wind Burst came from", "a book gifted by", "arachn1d.", "",
                    "Lost to FlameFrags, then", "ClownPierce, then", "FerreMC. Wemmbu won it",
                    "back by force."
            },
            {"Taken from Iqcniq of the", "Mafia, after Wemmbu,",
                    "Eggchan, ParrotX2 and", "Wifies brought him down.", "", "Stolen twice: by Jaden,",
                    "then by Sharpness, who", "fled to the Far Lands.", "", "FlameFrags conned it off",
                    "him with a dupe that", "never existed, then gave", "it back."
            },
            {"A sleek spear tipped with", "a Lion Fang. Built for",
                    "aerial pursuit and", "powerful charges."
            },
            {"An elegant sword", "disguised as a writing",
                    "quill. Paralyzes foes with", "surgical precision."
            },
        {"Parrot gave this", "spyglass to Wifies, saying", "it had \"sentimental value\".", "",
                "Wifies gave it back, then", "returned as the Director",
                "and built Paragon to", "cage him.", "", "Parrot spent it holding a",
                "live pressure plate to", "walk free. Wifies reached",
                "for it."
        },
    };

    // Weapon recipes as 3x3 grids (null = empty). Indexed same as WEAPON_NAMES.
    private static final ItemStack[][] WEAPON_RECIPES = {
            { null, new ItemStack(ModItems.FLAME_ALLOY), null,
                    null, new ItemStack(ModItems.FLAME_ALLOY), null,
                    null, new ItemStack(Items.BLAZE_ROD), null },
            { null, new ItemStack(ModItems.CROWN), null,
                    null, new ItemStack(ModItems.AMETHYST_CORE), null,
                    null, new ItemStack(Items.BLAZE_ROD), null },
            null, // Crucible
            { null, null, new ItemStack(ModItems.LION_FANG),
                    null, new ItemStack(Items.STICK), null,
                    new ItemStack(Items.STICK), null, null },
            { null, new ItemStack(ModItems.YELLOW_FEATHER), null,
                    null, new ItemStack(ModItems.NETHERITE_ROD), null,
                    null, null, null },
            null, // Sentimental Value
    };

    // Shown under "How to Obtain" by drawRecipeDetail when the weapon has no
    // crafting grid.
    private static final String[][] WEAPON_SOURCES = {
            null, // Fragger - crafted
            null, // Gambit - crafted
            { "Too dangerous to forge.", "",
                    "Taken from the Mafia,", "never crafted."
            },
            null, // Mane Spear - crafted
            null, // Theobald's Quill - crafted
            { "No recipe yet.", "",
                    "Parrot's own lens was", "destroyed on Paragon.",
                    "This one is still", "being pieced together."
            },
    };

    // Result item shown in the output slot next to a weapon's recipe grid
    private static final ItemStack[] WEAPON_TAB_ICONS = {
            new ItemStack(ModItems.FRAGGER),
            new ItemStack(ModItems.GAMBIT),
            new ItemStack(ModItems.CRUCIBLE),
            new ItemStack(ModItems.MANE_SPEAR),
            new ItemStack(ModItems.QUILL),
            new ItemStack(ModItems.SENTIMENTAL_VALUE)
    };

    /**
     * ABILITY_ICONS, _NAMES and _DESCRIPTIONS are parallel seven-entry arrays. Index 5 is
     * special-cased in rebuildPage to open the donut pages instead of a detail page.
     */
    private static final ItemStack[] ABILITY_ICONS = {
            new ItemStack(ModItems.FRAGGER),
            new ItemStack(ModItems.GAMBIT),
            new ItemStack(ModItems.CRUCIBLE),
            new ItemStack(ModItems.MANE_SPEAR),
            new ItemStack(ModItems.QUILL),
            new ItemStack(ModItems.DONUT),
            new ItemStack(Items.ENDER_EYE)
    };

    private static final String[] ABILITY_NAMES = {
            "Fragger", "Gambit", "Crucible", "Mane Spear", "The Quill",
            "Donuts", "Paralyze"
    };

    /**
     * drawDetail uses string 0 as the left-page header and lays out the rest in two columns. A
     * remaining string drawn in bold as a sub-heading must be non-empty and must not start with a
     * space or "-". The empty array at index 5 is never reached from the list, because that entry
     * opens the donut list instead.
     */
    private static final String[][] ABILITY_DESCRIPTIONS = {
            {"Fragger Abilities", "Overheat", "  Securing kills evolves the", "  blade into stronger forms:",
                    "  10 kills -> Fragger II", "  25 kills -> Fragger III", "", "Immortal Flame (RMB)",
                    "  Expanding ring of fire that", "  ignites and knocks back", "  foes. Radius grows with", "  stage. Cooldown: 1 Minute"},
            {"Gambit Abilities", "Wager (RMB)", "  Rolls 1-8, 20s cooldown.", "  Higher roll = stronger hit.",
                    "  Result loads into next", "  swing. Missing the swing", "  wastes it!",
                    "", "Roll 8 - Jackpot!", "  20 bonus damage + creates", "  a crater beneath the", "  target."},
            {"Crucible Abilities", "Supernova Core", "  Land hits to charge the", "  mace:",
                    "  10 hits -> Crucible II", "  20 hits -> Crucible III", "", "  At 20 hits the next strike",
                    "  deals 40 armor-bypassing", "  magic damage + crater.", "  Missing while charged", "  resets!"},
            {"Mane Spear Abilities", "Fang Tip", "  Elytra glide + charge to", "  impale and drag foe",
                    "  through the sky for 5", "  seconds!", "", "Shatter Fang (75% on", "hit)", "  Randomly on each hit:",
                    "  - Bypass armor (magic dmg)", "  - Shatter armor (-15 dur)", "  - Bonus impact damage"},
            {"Quill Abilities", "Talon's Grip (15% on hit)", "  Locks the enemy in place,",
                    "  preventing all movement", "  and action for 5 seconds.", "", "Bird Bomb (RMB)",
                    "  Detonates all nearby TNT", "  Minecarts around you.", "  Cooldown: 10 Seconds"},
            {}, {"Paralyze Effect", "  Applied by Theobald's Quill",
                "  with a 15% chance on hit.", "",
                "  Freezes the target in", "  place, preventing all",
                "  movement and actions for 5", "  seconds.", "",
                "  Electric yellow sparks", "  appear around the",
                "  paralyzed entity."},
    };

    /**
     * DONUT_NAMES, _ICONS, _EFFECT_NAMES and _EFFECT_DESCRIPTIONS are parallel by selectedDonut.
     * rebuildPage and drawDonutList both loop a fixed 16 times, so all four arrays must keep
     * exactly sixteen entries.
     */
    private static final String[] DONUT_NAMES = {
            "White Donut", "Light Gray Donut", "Gray Donut", "Black Donut",
            "Brown Donut", "Red Donut", "Orange Donut", "Yellow Donut",
            "Lime Donut", "Green Donut", "Cyan Donut", "Light Blue Donut",
            "Blue Donut", "Purple Donut", "Magenta Donut", "Pink Donut"
    };

    private static final ItemStack[] DONUT_ICONS = {
            new ItemStack(ModItems.WHITE_DONUT), new ItemStack(ModItems.LIGHT_GRAY_DONUT), new ItemStack(ModItems.GRAY_DONUT),
            new ItemStack(ModItems.BLACK_DONUT), new ItemStack(ModItems.BROWN_DONUT), new ItemStack(ModItems.RED_DONUT),
            new ItemStack(ModItems.ORANGE_DONUT), new ItemStack(ModItems.YELLOW_DONUT), new ItemStack(ModItems.LIME_DONUT),
            new ItemStack(ModItems.GREEN_DONUT), new ItemStack(ModItems.CYAN_DONUT), new ItemStack(ModItems.LIGHT_BLUE_DONUT),
            new ItemStack(ModItems.BLUE_DONUT), new ItemStack(ModItems.PURPLE_DONUT), new ItemStack(ModItems.MAGENTA_DONUT),
            new ItemStack(ModItems.PINK_DONUT)
    };

    /**
     * drawDonutDetail draws the effect name in bold beside the donut icon.
     */
    private static final String[] DONUT_EFFECT_NAMES = {
            "Featherfall", "Deflect", "Absorb", "Hardhat",
            "Shrapnel", "Ember", "Geomancer", "Static",
            "Repulse", "Venom", "Aquatic", "Chill",
            "Bulwark", "Phantom Step", "Leech", "Aura"
    };

    /**
     * Each string becomes one unwrapped line under the right page's "Effect" header.
     */
    private static final String[][] DONUT_EFFECT_DESCRIPTIONS = {
            {"Reduces fall damage by 25%."},
            {"30% chance to completely", "negate incoming", "non-projectile damage."},
            {"Converts 20% of incoming", "damage into absorption", "hearts."},
            {"Nullifies damage from falling", "anvils and stalactites."},
            {"When you deal damage,", "enemies within 2 blocks also", "take 2 hearts of damage."},
            {"Reduces fire damage by 50%.", "Sets your attacker on fire."},
            {"Solidifies lava into basalt", "within 2.5 blocks of you."},
            {"20% chance to strike your", "target with a lightning bolt on", "hit."},
            {"Knocks back any entity that", "damages you."},
            {"Every 20 ticks, poisons all", "non-teammates within 4", "blocks."},
            {"Grants Dolphins Grace while", "you are underwater."}, {"Hitting a target applies",
                    "Slowness II and Mining",
                    "Fatigue II for 5 seconds."
            }, {"Grants Blast Protection IV on", "all equipped armor pieces."},
            {"25% chance to teleport", "behind your attacker and", "negate the damage", "completely."},
            {"Heals 1 heart whenever you", "deal damage to a living entity."},
            { "Every 40 ticks, grants Regen", "I and Absorption to nearby", "players within 5 blocks."},
    };

    /**
     * Only the ability section's Donuts entry leads to DONUT_LIST, and DONUT_DETAIL is reached
     * only from there.
     */
    private enum Page {COVER, LIST, DETAIL, DONUT_LIST, DONUT_DETAIL}

    /**
     * The cover builds its click areas from Section.values() in ordinal order, matching tabLabels
     * and tabResults in drawCover. Reordering these constants changes which label opens which
     * section.
     */
    private enum Section {INGREDIENTS, WEAPONS, ABILITIES}

    /**
     * A new screen instance starts on the cover with the first ingredient and first donut
     * selected.
     */
    private Page page = Page.COVER;
    private Section section = Section.INGREDIENTS;
    /**
     * Index into the current section's arrays. A list click sets it, and Prev/Next step it by one.
     * Those buttons are inactive at the ends, which keeps it within 0 to length - 1.
     */
    private int selectedIndex = 0;
    /**
     * Index into the donut arrays, held to 0–15 by the same active-flag rule on the donut arrows.
     */
    private int selectedDonut = 0;
    /**
     * Top-left corner of the book on screen, set in init. Every draw and hitbox call takes
     * coordinates relative to the book and adds these two values.
     */
    private int originX;
    private int originY;

    public MinecrafterMixScreen() {
        // The literal component is the screen's title.
        super(Component.literal("Minecrafter Mix"));
    }

    /**
     * Abilities, the only remaining section, fall through to the default branch here and in
     * currentNames.
     */
    private ItemStack[] currentIcons() {
        return switch (section) {
            case INGREDIENTS -> INGREDIENT_ICONS;
            case WEAPONS -> WEAPON_ICONS;
            default -> ABILITY_ICONS;
        };
    }

    private String[] currentNames() {
        return switch (section) {
            case INGREDIENTS -> INGREDIENT_NAMES;
            case WEAPONS -> WEAPON_NAMES;
            default -> ABILITY_NAMES;
        };
    }

    // List page geometry: left and right page columns.
    private static final int COL1_X    = 12;
    /**
     * Both columns are 149 pixels wide. The left one spans 12–161 and the right 179–328, which
     * leaves a 12-pixel margin inside the 340-pixel book and an 18-pixel gutter between them.
     */
    private static final int COL2_X    = 179;

    /**
     * Rows per column are capped by how many rowHeight rows fit in 152 pixels and by half the
     * entries rounded up. For rowHeight 22, the cap is 152 / 22 = 6. Seven entries give (7 + 1) /
     * 2 = 4 rows, so entries 0–3 go left and 4–6 right. Six weapons give 3 and 3. Both clamps keep
     * the result at least 1, so the modulo in rowY never divides by zero.
     */
    private int visibleRows(int rowHeight, int count) {
        return Math.min(Math.max(1, 152 / rowHeight), Math.max(1, (count + 1) / 2));
    }

    /**
     * The first rows entries go in the left column and the rest in the right. In rowY, i % rows
     * restarts the count at the top of the right column, at relY 30.
     */
    private int columnX(int i, int rows) { return i < rows ? COL1_X : COL2_X; }
    private int rowY(int i, int rows, int rowHeight) { return 30 + (i % rows) * rowHeight; }

    /**
     * The empty label and zero alpha leave the button invisible, but it still takes clicks inside
     * its bounds and runs the given action.
     */
    private Button createClickArea(int x, int y, int width, int height, Runnable action) {
        Button hitbox = Button.builder(Component.empty(), b -> action.run()).bounds(x, y, width, height).build();
        hitbox.setAlpha(0f);
        return hitbox;
    }

    private void drawDivider(GuiGraphicsExtractor gr, int relX, int relY) {
        // A one-pixel-high brown rule across the full 149-pixel column.
        gr.fill(originX + relX, originY + relY, originX + relX + 149, originY + relY + 1, 0xFF9A7048);
    }

    /**
     * Colour goes into the component style and the colour argument, and the last argument turns
     * off the drop shadow.
     */
    private void drawText(GuiGraphicsExtractor gr, int relX, int relY, String text, boolean bold, int color) {
        gr.text(this.font,
                bold ? Component.literal(text).withStyle(style -> style.withBold(true).withColor(color))
                     : Component.literal(text).withStyle(style -> style.withColor(color)),
                originX + relX, originY + relY, color, false);
    }

    /**
     * The header is centred across the column at relY 12, measured with bold styling because bold
     * glyphs are wider. The divider sits lineHeight + 4 below relY 12, and the return value is 6
     * pixels lower as the first content row. With a 9-pixel line, that is a divider at 25 and a
     * return of 31. Empty text still draws the divider, which is how right-hand pages get a
     * matching rule.
     */
    private int drawHeader(GuiGraphicsExtractor gr, int relX, String text) {
        drawText(gr, relX + (149 - this.font.width(Component.literal(text).withStyle(s -> s.withBold(true)))) / 2, 12, text, true, 0xFF5C2000);
        int y = 12 + this.font.lineHeight + 4;
        drawDivider(gr, relX, y);
        return y + 6;
    }

    /**
     * Screen calls init when the screen opens and again on resize. The book is re-centred, and
     * rebuildPage places the widgets for the new origin.
     */
    @Override
    protected void init() {
        // Centres the 340×220 book. On a window smaller than the book, the origin goes negative
        // and the edges are clipped.
        originX = (this.width - 340) / 2;
        originY = (this.height - 220) / 2;
        rebuildPage();
    }

    private void rebuildPage() {
        // Clears all widgets first so hitboxes from the previous page don't remain clickable. Each
        // branch below must place its areas where the matching draw method paints the rows.
        this.clearWidgets();
        // The navigation row sits at relY 190, just below the bottom dividers at 186.
        final int navY  = originY + 190;
        final int backX = originX + 12;
        // Prev sits 24 + 6 pixels right of Back. Next ends 24 pixels before the right column's
        // edge at 179 + 149 = 328.
        final int prevX = backX + 24 + 6;
        final int nextX = originX + 179 + 149 - 24;

        switch (page) {
            case COVER -> {
                // Each section gets a 149×30 area over the right page, starting at relY 40 and
                // stepping 30. These are the same rectangles drawCover highlights and labels.
                Section[] sections = Section.values();
                for (int j = 0; j < sections.length; j++) {
                    // The section is copied into a per-iteration local so the lambda can capture
                    // it.
                    Section sec = sections[j];
                    final int y = originY + 40 + j * 30;
                    addRenderableWidget(createClickArea(originX + 179, y, 149, 30, () -> {
                        section = sec;
                        page = Page.LIST;
                        rebuildPage();
                    }));
                }
            }
            case LIST -> {
                addRenderableWidget(BookArrowButton.create(backX, navY, BookArrowButton.ArrowKind.BACK,
                        "Back to contents", b -> {
                            page = Page.COVER;
                            rebuildPage();
                        }));
                String[] entryNames = currentNames();
                int rowHeight = 22;
                // Uses the same rowHeight and visibleRows as drawList, so each invisible area
                // covers exactly one drawn row. The i < rows * 2 bound stops after two columns.
                int rows = visibleRows(rowHeight, entryNames.length);
                for (int i = 0; i < entryNames.length && i < rows * 2; i++) {
                    final int idx = i;
                    // The "Donuts" ability entry opens its own list
                    boolean isDonutEntry = section == Section.ABILITIES && idx == 5;
                    addRenderableWidget(createClickArea(originX + columnX(i, rows), originY + rowY(i, rows, rowHeight), 149, rowHeight, () -> {
                        selectedIndex = idx;
                        // selectedIndex is set even for the donut entry, and section stays
                        // ABILITIES. The donut list's Back therefore returns to the abilities
                        // list.
                        page = isDonutEntry ? Page.DONUT_LIST : Page.DETAIL;
                        rebuildPage();
                    }));
                }
            }
            case DETAIL -> {
                // Only ingredients and weapons step through entries with Prev/Next. Ability detail
                // pages get only the Back button.
                boolean paged = (section == Section.INGREDIENTS || section == Section.WEAPONS);
                addRenderableWidget(BookArrowButton.create(backX, navY, BookArrowButton.ArrowKind.BACK,
                        "Back to list",
                        b -> {
                            page = Page.LIST;
                            rebuildPage();
                        }));
                if (paged) {
                    // Counted from the icon array, which must match the name array's length.
                    int totalDetail = currentIcons().length;
                    BookArrowButton prev = BookArrowButton.create(prevX, navY, BookArrowButton.ArrowKind.PREV,
                            "Previous page", b -> {
                                selectedIndex--;
                                rebuildPage();
                            });
                    // The arrows are rebuilt after every step, so their active flags always
                    // reflect the new index. With seven ingredients, Prev is off at 0 and Next is
                    // off at 6, so selectedIndex never leaves the array bounds.
                    prev.active = selectedIndex > 0;
                    addRenderableWidget(prev);
                    BookArrowButton next = BookArrowButton.create(nextX, navY, BookArrowButton.ArrowKind.NEXT,
                            "Next page", b -> {
                                selectedIndex++;
                                rebuildPage();
                            });
                    next.active = selectedIndex < totalDetail - 1;
                    addRenderableWidget(next);
                }
            }
            case DONUT_LIST -> {
                // The Back button returns to LIST with section still ABILITIES, showing the
                // abilities list again.
                addRenderableWidget(BookArrowButton.create(backX, navY, BookArrowButton.ArrowKind.BACK,
                        "Back to list", b -> {
                            page = Page.LIST;
                            rebuildPage();
                        }));
                int rowHeight = 19;
                for (int i = 0; i < 16; i++) {
                    final int idx = i;
                    // Donuts alternate columns, even indices left and odd right, with i / 2 as the
                    // row. For example, i = 5 lands in the right column at relY 30 + 2 × 19 = 68.
                    // This must stay identical to drawDonutList.
                    addRenderableWidget(createClickArea(originX + (i % 2 == 0 ? 12 : 179), originY + 30 + (i / 2) * rowHeight, 149, rowHeight, () -> {
                        selectedDonut = idx;
                        page = Page.DONUT_DETAIL;
                        rebuildPage();
                    }));
                }
            }
            case DONUT_DETAIL -> {
                addRenderableWidget(BookArrowButton.create(backX, navY, BookArrowButton.ArrowKind.BACK,
                        "Back to donut list", b -> {
                            page = Page.DONUT_LIST;
                            rebuildPage();
                        }));
                BookArrowButton prevDonut = BookArrowButton.create(prevX, navY, BookArrowButton.ArrowKind.PREV,
                        "Previous donut", b -> {
                            selectedDonut--;
                            rebuildPage();
                        });
                // Prev is off at donut 0 and Next at 15, so selectedDonut stays within the sixteen
                // entries.
                prevDonut.active = selectedDonut > 0;
                addRenderableWidget(prevDonut);
                BookArrowButton nextDonut = BookArrowButton.create(nextX, navY, BookArrowButton.ArrowKind.NEXT,
                        "Next donut", b -> {
                            selectedDonut++;
                            rebuildPage();
                        });
                nextDonut.active = selectedDonut < DONUT_NAMES.length - 1;
                addRenderableWidget(nextDonut);
            }
        }
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor gr, int mouseX, int mouseY, float partialTick) {
        // The screen is dimmed with translucent near-black and the book texture is drawn over it.
        // super then renders the widgets, and the page content goes on top so text is never
        // covered by textures.
        gr.fill(0, 0, this.width, this.height, 0xC0101010);
        gr.blit(RenderPipelines.GUI_TEXTURED, BOOK_TEXTURE, originX, originY, 0.0F, 0.0F, 340, 220, 512, 512);
        // This pass draws the invisible hitboxes and the arrow buttons.
        super.extractRenderState(gr, mouseX, mouseY, partialTick);
        switch (page) {
            case COVER -> drawCover(gr, mouseX, mouseY);
            case LIST -> drawList(gr, mouseX, mouseY);
            case DETAIL -> drawDetail(gr);
            case DONUT_LIST -> drawDonutList(gr, mouseX, mouseY);
            case DONUT_DETAIL -> drawDonutDetail(gr);
        }
        // Bottom page dividers, drawn after the page content
        drawDivider(gr, 12, 186);
        // These rules at relY 186 separate every page's content from the navigation row at 190.
        drawDivider(gr, 179, 186);
    }

    private boolean isHovered(int mouseX, int mouseY, int relX, int relY, int h) {
        // The rectangle is half-open, so two rows sharing an edge are never highlighted together.
        return mouseX >= originX + relX && mouseX < originX + relX + 149 && mouseY >= originY + relY && mouseY < originY + relY + h;
    }

    private void drawHighlight(GuiGraphicsExtractor gr, int relX, int relY, int h) {
        // A black overlay with alpha 0x22, about 13% opacity, darkens the hovered row.
        gr.fill(originX + relX, originY + relY, originX + relX + 149, originY + relY + h, 0x22000000);
    }

    private void drawCover(GuiGraphicsExtractor gr, int mouseX, int mouseY) {
        String title = "Minecrafter Mix";
        int titleW = this.font.width(Component.literal(title).withStyle(style -> style.withBold(true)));
        // The title is centred over the left column at relY 36. The divider sits 5 pixels below
        // the text line, and the subtitle starts 8 pixels under the divider.
        drawText(gr, 12 + (149 - titleW) / 2, 36, title, true, 0xFF5C2000);
        drawDivider(gr, 12, 36 + this.font.lineHeight + 5);
        int y = 36 + this.font.lineHeight + 5 + 8;
        for (String line : new String[]{"Incredible relics", "Forged by Corvin", "and How to Get them."}) {
            drawText(gr, 12 + (149 - this.font.width(Component.literal(line))) / 2, y, line, false, 0xFF3D2200);
            y += this.font.lineHeight + 2;
        }
        drawHeader(gr, 179, "Contents");

        // Labels and icons follow Section.values() order and use the same 30-pixel rows, starting
        // at 40, as the click areas from rebuildPage.
        String[] tabLabels = {"1.  Ingredients", "2.  Weapon Recipes", "3.  Abilities"};
        ItemStack[] tabResults = {
                new ItemStack(ModItems.FLAME_ALLOY),
                new ItemStack(ModItems.GAMBIT),
                new ItemStack(Items.ENDER_EYE)
        };
        for (int j = 0; j < 3; j++) {
            int relY = 40 + j * 30;
            if (isHovered(mouseX, mouseY, 179, relY, 30)) drawHighlight(gr, 179, relY, 30);
            drawText(gr, 179, relY + (30 - this.font.lineHeight) / 2, tabLabels[j], true, 0xFF7A3000);
            // The 16-pixel icon sits 20 pixels from the column's end, and the offset of 7 = (30 -
            // 16) / 2 centres it vertically in the row.
            gr.item(tabResults[j], originX + 179 + 149 - 20, originY + relY + 7);
        }
    }

    private void drawList(GuiGraphicsExtractor gr, int mouseX, int mouseY) {
        String title = switch (section) {case INGREDIENTS -> "Ingredients";
            case WEAPONS -> "Weapon Recipes";
            default -> "Abilities"; };
        drawHeader(gr, 12, title);
        // An empty header only draws the divider, so the right page gets the same top rule as the
        // left.
        drawHeader(gr, 179, "");

        String[] entryNames = currentNames();
        ItemStack[] entryIcons = currentIcons();
        int rowHeight = 22;
        int rows = visibleRows(rowHeight, entryNames.length);
        for (int i = 0; i < entryNames.length && i < rows * 2; i++) {
            int relX = columnX(i, rows);
            int relY = rowY(i, rows, rowHeight);
            // A faint separator goes above every row except the top of each column, where i % rows
            // is 0.
            if (i % rows > 0) gr.fill(originX + relX, originY + relY, originX + relX + 149, originY + relY + 1, 0x309A7048);
            if (isHovered(mouseX, mouseY, relX, relY, rowHeight)) drawHighlight(gr, relX, relY, rowHeight);
            // The icon offset of 3 centres a 16-pixel icon in a 22-pixel row. The text is offset
            // by (22 - lineHeight) / 2, which is 6 for a 9-pixel line.
            gr.item(entryIcons[i], originX + relX, originY + relY + 3);
            drawText(gr, relX + 20, relY + (rowHeight - this.font.lineHeight) / 2, entryNames[i], false, 0xFF7A3000);
        }
    }

    private void drawDetail(GuiGraphicsExtractor gr) {
        // Ingredients and weapons share drawRecipeDetail. Weapons always pass false for anyOrder,
        // so "(any order)" appears only on ingredient pages.
        if (section == Section.INGREDIENTS) {
            drawRecipeDetail(gr,
                    INGREDIENT_NAMES[selectedIndex], INGREDIENT_ICONS[selectedIndex],
                    INGREDIENT_DESCRIPTIONS[selectedIndex], INGREDIENT_RECIPES[selectedIndex],
                    INGREDIENT_TAB_ICONS[selectedIndex], INGREDIENT_ANY_ORDER[selectedIndex],
                    INGREDIENT_SOURCES[selectedIndex]);
            return;
        }
        if (section == Section.WEAPONS) {
            drawRecipeDetail(gr,
                    WEAPON_NAMES[selectedIndex], WEAPON_ICONS[selectedIndex],
                    WEAPON_DESCRIPTIONS[selectedIndex], WEAPON_RECIPES[selectedIndex],
                    WEAPON_TAB_ICONS[selectedIndex], false,
                    WEAPON_SOURCES[selectedIndex]);
            return;
        }

        String[] lines = ABILITY_DESCRIPTIONS[selectedIndex];
        ItemStack icon = ABILITY_ICONS[selectedIndex];
        // An empty description array gets an empty header, and the body loop below then draws
        // nothing.
        int y = drawHeader(gr, 12, lines.length > 0 ? lines[0] : "");
        drawHeader(gr, 179, "");
        // The ability icon sits at the top-right of the right page, 18 pixels from the column's
        // end and 2 pixels above the header text.
        gr.item(icon, originX + 179 + 149 - 18, originY + 12 - 2);

        // Lines after the title fill the left page, then continue on the right
        int spc = 2, bottomLimit = 182, colMid = (bottomLimit - y) / (this.font.lineHeight + spc);
        int maxPerCol = Math.min(Math.max(1, colMid), (lines.length - 1 + 1) / 2);
        int relX = 12;
        for (int i = 1; i < lines.length; i++) {
            if (i - 1 == maxPerCol) {
                relX = 179;
                // The right column restarts at 12 + lineHeight + 10, the same row drawHeader
                // returns, so both columns start level.
                y = 12 + this.font.lineHeight + 10;
            }
            // Any line that would end below 182 stops the loop, and the remaining lines are not
            // drawn.
            if (y + this.font.lineHeight > bottomLimit) break;
            String line = lines[i];
            // Blank lines and lines starting with a space or "-" are body text. Everything else is
            // a bold sub-heading in the darker heading colour.
            boolean isHeading = !line.isEmpty() && !line.startsWith(" ") && !line.startsWith("-");
            drawText(gr, relX, y, line, isHeading, isHeading ? 0xFF7A3000 : 0xFF3D2200);
            y += this.font.lineHeight + spc;
        }
    }

    private void drawRecipeDetail(GuiGraphicsExtractor gr,
                                  String name, ItemStack icon, String[] description,
                                  ItemStack[] grid, ItemStack tabResult, boolean anyOrder, String[] sourceLines) {
        // The left page shows the header, then the icon at the first content row with description
        // lines beside it at relX 32. The lines continue straight down with no limit.
        int y = drawHeader(gr, 12, name);
        gr.item(icon, originX + 12, originY + y);
        for (String line : description) {
            drawText(gr, 32, y, line, false, 0xFF3D2200);
            y += this.font.lineHeight + 2;
        }

        int rightRelX = 179;
        // The right header reads "How to Obtain" only when there is no grid and source lines
        // exist. A null grid with null sources still reads "Recipe".
        int sy = drawHeader(gr, rightRelX,
                grid != null || sourceLines == null ? "Recipe" : "How to Obtain");

        if (grid != null) {
            // The grid is 3×3 slots of 18 pixels, 54 pixels across, starting 6 pixels below the
            // header. Each slot is a dark square with a lighter inner square inset by one pixel,
            // and the 16-pixel item is drawn inside it.
            final int slot = 18;
            int gridW = slot * 3;

            int gx = rightRelX;
            int gy = sy + 6;

            int slotFill = 0xFF8B6442, slotHl = 0xFFCFAA78;
            for (int row = 0; row < 3; row++) {
                for (int col = 0; col < 3; col++) {
                    int cx = originX + gx + col * slot;
                    int cy = originY + gy + row * slot;
                    gr.fill(cx, cy, cx + slot, cy + slot, slotFill);
                    gr.fill(cx + 1, cy + 1, cx + slot - 1, cy + slot - 1, slotHl);
                    // row * 3 + col reads the flat array in the same 0–8 order as the grid layout
                    // comment, and null slots stay empty.
                    ItemStack item = grid[row * 3 + col];
                    if (item != null) gr.item(item, cx + 1, cy + 1);
                }
            }

            // The arrow starts 8 pixels right of the grid and is centred on the grid's middle: gy
            // + 27 - lineHeight / 2.
            int arrowX = gx + gridW + 8;
            int arrowY = gy + gridW / 2 - this.font.lineHeight / 2;
            drawText(gr, arrowX, arrowY, "->", true, 0xFF7A3000);

            // The output slot starts 8 pixels after the bold arrow's measured width. Its relY, gy
            // + (54 - 18) / 2 = gy + 18, lines it up with the grid's middle row.
            int outRelX = arrowX + this.font.width(Component.literal("->").withStyle(s -> s.withBold(true))) + 8;
            int outRelY = gy + (gridW - slot) / 2;
            gr.fill(originX + outRelX, originY + outRelY, originX + outRelX + slot, originY + outRelY + slot, slotFill);
            gr.fill(originX + outRelX + 1, originY + outRelY + 1, originX + outRelX + slot - 1, originY + outRelY + slot - 1, slotHl);
            gr.item(tabResult, originX + outRelX + 1, originY + outRelY + 1);

            // The note goes 5 pixels below the grid's bottom edge.
            if (anyOrder) drawText(gr, gx, gy + gridW + 5, "(any order)", false, 0xFF3D2200);
        } else if (sourceLines != null) {
            int ty = sy + 2;
            for (String line : sourceLines) {
                // An empty string adds a half-line gap instead of a line of text. Lion Fang's
                // sources therefore show one line, a gap of lineHeight / 2, then three lines.
                if (line.isEmpty()) ty += this.font.lineHeight / 2;
                else {
                    drawText(gr, rightRelX, ty, line, false, 0xFF3D2200);
                    ty += this.font.lineHeight + 2;
                }
            }
        } else {
            int ty = sy + 2;
            // The fallback for an entry with neither a grid nor source lines is three fixed lines.
            drawText(gr, rightRelX, ty, "No crafting recipe.", false, 0xFF3D2200);
            ty += this.font.lineHeight + 2;
            drawText(gr, rightRelX, ty, "Obtain via creative", false, 0xFF3D2200);
            drawText(gr, rightRelX, ty + this.font.lineHeight + 2, "or command.", false, 0xFF3D2200);
        }
    }

    private void drawDonutList(GuiGraphicsExtractor gr, int mouseX, int mouseY) {
        drawHeader(gr, 12, "Donuts");
        drawHeader(gr, 179, "");

        int rowHeight = 19;
        // The layout matches rebuildPage's donut hitboxes: eight rows of 19 pixels from relY 30
        // end at 30 + 8 × 19 = 182, just above the bottom divider.
        for (int i = 0; i < 16; i++) {
            int relX = i % 2 == 0 ? 12 : 179;
            int relY = 30 + (i / 2) * rowHeight;
            // A faint separator goes above every row except the first pair.
            if (i / 2 > 0)
                gr.fill(originX + relX, originY + relY, originX + relX + 149, originY + relY + 1, 0x309A7048);
            if (isHovered(mouseX, mouseY, relX, relY, rowHeight)) drawHighlight(gr, relX, relY, rowHeight);
            gr.item(DONUT_ICONS[i], originX + relX, originY + relY + 1);
            // The " Donut" suffix is dropped in the list, and the full name appears as the detail
            // page header.
            drawText(gr, relX + 20, relY + (rowHeight - this.font.lineHeight) / 2,
                    DONUT_NAMES[i].replace(" Donut", ""), false, 0xFF7A3000);
        }
    }

    private void drawDonutDetail(GuiGraphicsExtractor gr) {
        String name = DONUT_NAMES[selectedDonut];
        ItemStack icon = DONUT_ICONS[selectedDonut];
        String effectName = DONUT_EFFECT_NAMES[selectedDonut];
        String[] effectLines = DONUT_EFFECT_DESCRIPTIONS[selectedDonut];

        int y = drawHeader(gr, 12, name);
        gr.item(icon, originX + 12, originY + y);
        // The effect name goes 4 pixels down to sit level with the icon. The step of 26 moves the
        // next text below the 16-pixel icon with a gap.
        drawText(gr, 32, y + 4, effectName, true, 0xFF7A3000);
        y += 26;
        // Bottom page dividers (relY 186) drawn by extractRenderState
        drawText(gr, 12, y, "Duration: 90 seconds", false, 0xFF3D2200);
        y += this.font.lineHeight + 2;
        drawText(gr, 12, y, "(Enchanted donut", false, 0xFF3D2200);
        y += this.font.lineHeight + 2;
        drawText(gr, 12, y, "required)", false, 0xFF3D2200);

        // The right page lists the effect description one unwrapped line per string under its own
        // header.
        int ry = drawHeader(gr, 179, "Effect");
        for (String line : effectLines) {
            drawText(gr, 179, ry, line, false, 0xFF3D2200);
            ry += this.font.lineHeight + 2;
        }
    }

    @Override
    public boolean isPauseScreen() {
        // Returning true lets the game pause while the book is open, in single-player.
        return true;
    }
}
