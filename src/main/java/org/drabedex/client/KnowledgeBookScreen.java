/*
 * Draws a paged guide book over the dimmed game and lets the player browse ingredient recipes,
 * weapon recipes, abilities and a sixteen-entry donut catalogue. All text and items come from
 * static parallel arrays indexed by position, so each section's arrays must keep the same order
 * and length. The current View, Section, selectedIndex and donutIndex drive two matching paths:
 * rebuildWidgets places real buttons and transparent click hotspots for the view, and
 * extractRenderState draws that view's content using the same geometry. Each click handler changes
 * that state and then calls rebuildWidgets, so the widget set is replaced at once.
 */
package org.drabedex.client;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.network.chat.Component;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.MutableComponent;

import org.drabedex.item.ModItems;

public class KnowledgeBookScreen extends Screen {

    // ── Layout ────────────────────────────────────────────────────────────────
    private static final int BOOK_WIDTH     = 260;
    /**
     * The book panel is a fixed 260 by 220 rectangle, and every coordinate in the screen is an
     * offset from its top-left corner (bookX, bookY). The footer buttons and divider are placed
     * from BOOK_HEIGHT, while list rows use fixed offsets from the top.
     */
    private static final int BOOK_HEIGHT    = 220;

    // Warm parchment palette
    private static final int COLOR_TITLE    = 0xFF5C2000; // dark brown
    private static final int COLOR_HEADER   = 0xFF7A3000; // medium brown
    private static final int COLOR_BODY     = 0xFF3D2200; // body text
    private static final int COLOR_OUTER    = 0xFFD4A96A; // border tan
    private static final int COLOR_BG       = 0xFFF5E6C8; // parchment
    private static final int COLOR_LINE     = 0xFFA07850; // rule divider
    /**
     * This and COLOR_HOVER have a partial alpha byte (0x30 and 0x25) instead of 0xFF, so they tint
     * what is already drawn rather than covering it.
     */
    private static final int COLOR_ROW_SEP  = 0x30A07850; // very faint row separator
    private static final int COLOR_HOVER    = 0x25000000; // row hover highlight

    // ── Ingredient data ───────────────────────────────────────────────────────
    private static final ItemStack[] INGREDIENT_ICONS = {
        new ItemStack(ModItems.CROWN),
        new ItemStack(ModItems.FLAME_ALLOY),
        new ItemStack(ModItems.NETHERITE_ROD),
        new ItemStack(ModItems.YELLOW_FEATHER),
        new ItemStack(ModItems.AMETHYST_CORE),
        new ItemStack(ModItems.KNOWLEDGE_BOOK),
        new ItemStack(ModItems.LION_FANG),
    };

    /**
     * Index i here and in INGREDIENT_ICONS, INGREDIENT_LORE, INGREDIENT_RECIPES,
     * INGREDIENT_RESULTS, INGREDIENT_SHAPELESS and INGREDIENT_OBTAIN_LINES all describe the same
     * item. renderDetail reads all seven arrays at selectedIndex, so each must keep seven entries
     * in this order.
     */
    private static final String[] INGREDIENT_NAMES = {
        "Crown",
        "Flame Alloy",
        "Netherite Rod",
        "Yellow Feather",
        "Amethyst Core",
        "Knowledge Book",
        "Lion Fang",
    };

    /**
     * Each inner array is already split into rows: renderCraftingDetail prints one string per row
     * with no wrapping, so line length is controlled here.
     */
    private static final String[][] INGREDIENT_LORE = {
        // Crown
        { "A golden crown forged from five",
          "Gold Ingots. Required for",
          "Wemmbu's Gambit." },
        // Flame Alloy
        { "A fiery alloy of Blaze Powder",
          "and Netherite. Required for",
          "the Fragger sword." },
        // Netherite Rod
        { "A sturdy rod made from two",
          "Netherite Ingots. Required for",
          "Theobald's Quill." },
        // Yellow Feather
        { "A feather dyed bright yellow.",
          "Required for Theobald's Quill." },
        // Amethyst Core
        { "A resonating core of Amethyst",
          "and a Heavy Core. Required for",
          "Wemmbu's Gambit." },
        // Knowledge Book
        { "The book you're reading now.",
          "Given to all players on their",
          "very first join." },
        // Lion Fang
        { "A relic fang torn from a great",
          "lion. Used to craft the",
          "Mane Spear." },
    };

    // Recipe: 9-slot crafting grid (null = empty). A null recipe shows the
    // matching INGREDIENT_OBTAIN_LINES entry instead of a grid.
    private static final ItemStack[][] INGREDIENT_RECIPES = {
        // Crown: five gold ingots
        {
            new ItemStack(Items.GOLD_INGOT), null, new ItemStack(Items.GOLD_INGOT),
            new ItemStack(Items.GOLD_INGOT), new ItemStack(Items.GOLD_INGOT), new ItemStack(Items.GOLD_INGOT),
            null, null, null
        },
        // Flame Alloy: blaze powder ring around a netherite ingot
        {
            new ItemStack(Items.BLAZE_POWDER), new ItemStack(Items.BLAZE_POWDER), new ItemStack(Items.BLAZE_POWDER),
            new ItemStack(Items.BLAZE_POWDER), new ItemStack(Items.NETHERITE_INGOT), new ItemStack(Items.BLAZE_POWDER),
            new ItemStack(Items.BLAZE_POWDER), new ItemStack(Items.BLAZE_POWDER), new ItemStack(Items.BLAZE_POWDER),
        },
        // Netherite Rod: 2 netherite vertical
        {
            null, new ItemStack(Items.NETHERITE_INGOT), null,
            null, new ItemStack(Items.NETHERITE_INGOT), null,
            null, null, null,
        },
        // Yellow Feather: shapeless; show the two inputs in a simple order.
        {
            new ItemStack(Items.FEATHER), new ItemStack(Items.DYE.yellow()), null,
            null, null, null,
            null, null, null,
        },
        // Amethyst Core: amethyst ring around a heavy core
        {
            new ItemStack(Items.AMETHYST_SHARD), new ItemStack(Items.AMETHYST_SHARD), new ItemStack(Items.AMETHYST_SHARD),
            new ItemStack(Items.AMETHYST_SHARD), new ItemStack(Items.HEAVY_CORE), new ItemStack(Items.AMETHYST_SHARD),
            new ItemStack(Items.AMETHYST_SHARD), new ItemStack(Items.AMETHYST_SHARD), new ItemStack(Items.AMETHYST_SHARD),
        },
        // Knowledge Book
        {
            new ItemStack(Items.BOOK), null, null,
            null, null, null,
            null, null, null,
        },
        // Lion Fang: no crafting recipe, shown via INGREDIENT_OBTAIN_LINES
        null,
    };

    /**
     * Item drawn in the result slot to the right of the arrow; it is read only when the matching
     * recipe is non-null.
     */
    private static final ItemStack[] INGREDIENT_RESULTS = {
        new ItemStack(ModItems.CROWN),
        new ItemStack(ModItems.FLAME_ALLOY),
        new ItemStack(ModItems.NETHERITE_ROD),
        new ItemStack(ModItems.YELLOW_FEATHER),
        new ItemStack(ModItems.AMETHYST_CORE),
        new ItemStack(ModItems.KNOWLEDGE_BOOK),
        new ItemStack(ModItems.LION_FANG),
    };

    /**
     * True prints an "(any order)" note under the grid; here it is set for Yellow Feather and
     * Knowledge Book.
     */
    private static final boolean[] INGREDIENT_SHAPELESS = {
        false, false, false, true, false, true, false
    };

    /**
     * Read only when the matching recipe is null, so the crafted entries hold null. Within an
     * entry, an empty string is not printed but adds half a line of space, which splits the Lion
     * Fang text into two groups.
     */
    private static final String[][] INGREDIENT_OBTAIN_LINES = {
        null, null, null,
        null,
        null,
        null,
        {"Desert pyramid chest (~15%).",
         "",
         "Trade with a taiga Weaponsmith",
         "villager (8 emeralds)."},        // Lion Fang
    };

    // ── Weapon data ───────────────────────────────────────────────────────────
    private static final ItemStack[] WEAPON_ICONS = {
        new ItemStack(ModItems.FRAGGER),
        new ItemStack(ModItems.GAMBIT),
        new ItemStack(ModItems.CRUCIBLE),
        new ItemStack(ModItems.MANE_SPEAR),
        new ItemStack(ModItems.QUILL),
    };

    /**
     * Indexes line up with WEAPON_ICONS, WEAPON_LORE, WEAPON_RECIPES and WEAPON_RESULTS, five
     * entries each, which renderDetail reads together.
     */
    private static final String[] WEAPON_NAMES = {
        "Fragger",
        "Wemmbu's Gambit",
        "Wemmbu's Crucible",
        "Mane Spear",
        "Theobald's Quill",
    };

    /**
     * Uses the same one-string-per-row layout as the ingredient lore.
     */
    private static final String[][] WEAPON_LORE = {
        // Fragger
        { "A blazing blade forged from Flame",
          "Alloy. Burns bright with nether",
          "energy. Handle with caution." },
        // Gambit
        { "A gambler's mace crowned with",
          "amethyst. Every swing is a",
          "roll of the dice." },
        // Crucible
        { "A forbidden crucible tempered",
          "in darkness. Too dangerous",
          "to craft." },
        // Mane Spear
        { "A sleek spear tipped with a",
          "Lion Fang. Built for aerial",
          "pursuit and powerful charges." },
        // Quill
        { "An elegant sword disguised as a",
          "writing quill. Paralyzes foes",
          "with surgical precision." },
    };

    // 9-slot crafting recipe grid (null = empty slot, rows 0-2, slots 0-2)
    private static final ItemStack[][] WEAPON_RECIPES = {
        // Fragger: row1=[_,flame_alloy,_] row2=[_,flame_alloy,_] row3=[_,handle,_]
        {
            null, new ItemStack(ModItems.FLAME_ALLOY), null,
            null, new ItemStack(ModItems.FLAME_ALLOY), null,
            null, new ItemStack(Items.BLAZE_ROD), null,
        },
        // Gambit: row1=[_,crown,_] row2=[_,amethyst_core,_] row3=[_,handle,_]
        {
            null, new ItemStack(ModItems.CROWN), null,
            null, new ItemStack(ModItems.AMETHYST_CORE), null,
            null, new ItemStack(Items.BLAZE_ROD), null,
        },
        // Crucible: no crafting recipe
        null,
        // Mane Spear: row1=[_,_,lion_fang] row2=[_,stick,_] row3=[stick,_,_]
        {
            null, null, new ItemStack(ModItems.LION_FANG),
            null, new ItemStack(Items.STICK), null,
            new ItemStack(Items.STICK), null, null,
        },
        // Quill: row1=[_,yellow_feather,_] row2=[_,netherite_rod,_] row3=[_,_,_]
        {
            null, new ItemStack(ModItems.YELLOW_FEATHER), null,
            null, new ItemStack(ModItems.NETHERITE_ROD), null,
            null, null, null,
        },
    };

    /**
     * Crucible's result is never drawn because its recipe is null, which sends
     * renderCraftingDetail to the fallback text instead of the grid.
     */
    private static final ItemStack[] WEAPON_RESULTS = {
        new ItemStack(ModItems.FRAGGER),
        new ItemStack(ModItems.GAMBIT),
        new ItemStack(ModItems.CRUCIBLE),
        new ItemStack(ModItems.MANE_SPEAR),
        new ItemStack(ModItems.QUILL),
    };

    // ── Ability data ──────────────────────────────────────────────────────────
    private static final ItemStack[] ABILITY_ICONS = {
        new ItemStack(ModItems.FRAGGER),
        new ItemStack(ModItems.GAMBIT),
        new ItemStack(ModItems.CRUCIBLE),
        new ItemStack(ModItems.MANE_SPEAR),
        new ItemStack(ModItems.QUILL),
        new ItemStack(ModItems.DONUT),
        new ItemStack(Items.ENDER_EYE),   // Paralyze
    };

    /**
     * Paired by index with ABILITY_ICONS and ABILITY_DETAILS. Index 5 is special: rebuildWidgets
     * routes a click on that row to the donut list instead of the detail page.
     */
    private static final String[] ABILITY_NAMES = {
        "Fragger",
        "Gambit",
        "Crucible",
        "Mane Spear",
        "The Quill",
        "Donuts",
        "Paralyze",
    };

    /**
     * The first string of each entry becomes the bold title with a rule under it. Later strings
     * that are non-empty and start with neither a space nor a dash become bold sub-headings;
     * indented or dash-led strings are body text, and empty strings are blank spacer rows. Entry 5
     * is empty because its row opens the donut list.
     */
    private static final String[][] ABILITY_DETAILS = {
        // Fragger
        { "Fragger Abilities",
          "Overheat",
          "  Securing kills evolves the",
          "  blade into stronger forms:",
          "  10 kills  ->  Fragger II",
          "  25 kills  ->  Fragger III",
          "",
          "Immortal Flame (RMB)",
          "  Expanding ring of fire that",
          "  ignites and knocks back foes.",
          "  Radius grows with stage.",
          "  Cooldown: 1 Minute" },
        // Gambit
        { "Gambit Abilities",
          "Wager (RMB)",
          "  Rolls 1-8, 20s cooldown.",
          "  Higher roll = stronger hit.",
          "  Result loads into next swing.",
          "  Missing the swing wastes it!",
          "",
          "Roll 8 - Jackpot!",
          "  20 bonus damage + creates",
          "  a crater beneath the target." },
        // Crucible
        { "Crucible Abilities",
          "Supernova Core",
          "  Land hits to charge the mace:",
          "  10 hits  ->  Crucible II",
          "  20 hits  ->  Crucible III",
          "",
          "  At 20 hits the next strike",
          "  deals 40 armor-bypassing",
          "  magic damage + crater.",
          "  Missing while charged resets!" },
        // Mane Spear
        { "Mane Spear Abilities",
          "Fang Tip",
          "  Elytra glide + charge to",
          "  impale and drag foe through",
          "  the sky for 5 seconds!",
          "",
          "Shatter Fang (75% on hit)",
          "  Randomly on each hit:",
          "  - Bypass armor (magic dmg)",
          "  - Shatter armor (-15 dur)",
          "  - Bonus impact damage" },
        // Quill
        { "Quill Abilities",
          "Talon's Grip (15% on hit)",
          "  Locks the enemy in place,",
          "  preventing all movement and",
          "  action for 5 seconds.",
          "",
          "Bird Bomb (RMB)",
          "  Detonates all nearby TNT",
          "  Minecarts around you.",
          "  Cooldown: 10 Seconds" },
        // Donuts (uses separate donut list screen, placeholder here)
        {},
        // Paralyze
        { "Paralyze Effect",
          "Applied by Theobald's Quill",
          "with a 15% chance on hit.",
          "",
          "Freezes the target in place,",
          "preventing all movement and",
          "actions for 5 seconds.",
          "",
          "Electric yellow sparks appear",
          "around the paralyzed entity." },
    };

    // ── Donut data ────────────────────────────────────────────────────────────
    private static final String[] DONUT_NAMES = {
        "White Donut","Light Gray Donut","Gray Donut","Black Donut",
        "Brown Donut","Red Donut","Orange Donut","Yellow Donut",
        "Lime Donut","Green Donut","Cyan Donut","Light Blue Donut",
        "Blue Donut","Purple Donut","Magenta Donut","Pink Donut"
    };

    /**
     * Kept in the same order as DONUT_NAMES, DONUT_EFFECT_NAMES and DONUT_DESCRIPTIONS. The donut
     * list loops are written for exactly 16 entries and index all four arrays together.
     */
    private static final ItemStack[] DONUT_ICONS = {
        new ItemStack(ModItems.WHITE_DONUT),      new ItemStack(ModItems.LIGHT_GRAY_DONUT),
        new ItemStack(ModItems.GRAY_DONUT),       new ItemStack(ModItems.BLACK_DONUT),
        new ItemStack(ModItems.BROWN_DONUT),      new ItemStack(ModItems.RED_DONUT),
        new ItemStack(ModItems.ORANGE_DONUT),     new ItemStack(ModItems.YELLOW_DONUT),
        new ItemStack(ModItems.LIME_DONUT),       new ItemStack(ModItems.GREEN_DONUT),
        new ItemStack(ModItems.CYAN_DONUT),       new ItemStack(ModItems.LIGHT_BLUE_DONUT),
        new ItemStack(ModItems.BLUE_DONUT),       new ItemStack(ModItems.PURPLE_DONUT),
        new ItemStack(ModItems.MAGENTA_DONUT),    new ItemStack(ModItems.PINK_DONUT),
    };

    /**
     * Bold effect heading shown beside the icon on the donut detail page.
     */
    private static final String[] DONUT_EFFECT_NAMES = {
        "Featherfall","Deflect","Absorb","Hardhat",
        "Shrapnel","Ember","Geomancer","Static",
        "Repulse","Venom","Aquatic","Chill",
        "Bulwark","Phantom Step","Leech","Aura"
    };

    /**
     * One to three pre-split rows per donut, printed under the effect name.
     */
    private static final String[][] DONUT_DESCRIPTIONS = {
        { "Reduces fall damage by 25%." },
        { "30% chance to completely negate",
          "incoming non-projectile damage." },
        { "Converts 20% of incoming damage",
          "into absorption hearts." },
        { "Nullifies damage from falling",
          "anvils and stalactites." },
        { "When you deal damage, enemies",
          "within 2 blocks also take",
          "2 hearts of damage." },
        { "Reduces fire damage by 50%.",
          "Sets your attacker on fire." },
        { "Solidifies lava into basalt",
          "within 2.5 blocks of you." },
        { "20% chance to strike your target",
          "with a lightning bolt on hit." },
        { "Knocks back any entity",
          "that damages you." },
        { "Every 20 ticks, poisons all",
          "non-teammates within 4 blocks." },
        { "Grants Dolphins Grace while",
          "you are underwater." },
        { "Hitting a target applies",
          "Slowness II and Mining Fatigue II",
          "for 5 seconds." },
        { "Grants Blast Protection IV on",
          "all equipped armor pieces." },
        { "25% chance to teleport behind",
          "your attacker and negate",
          "the damage completely." },
        { "Heals 1 heart whenever you",
          "deal damage to a living entity." },
        { "Every 40 ticks, grants Regen I",
          "and Absorption to nearby players",
          "within 5 blocks." },
    };

    // ── View state ────────────────────────────────────────────────────────────
    private enum View { COVER, LIST, DETAIL, DONUT_LIST, DONUT_DETAIL }
    /**
     * Chooses which parallel arrays icons(), names() and renderDetail read; ABILITIES is reached
     * through the default branch of those switches.
     */
    private enum Section { INGREDIENTS, WEAPONS, ABILITIES }

    /**
     * The screen opens on the cover with the ingredient section. These fields last as long as the
     * screen object, and init does not reset them.
     */
    private View    view            = View.COVER;
    private Section section         = Section.INGREDIENTS;
    /**
     * Index into the current section's arrays, set by a list-row click and stepped by Prev/Next.
     * It stays within 0..length-1 because those buttons are disabled at each end.
     */
    private int     selectedIndex   = 0;
    /**
     * Index 0..15 into the donut arrays, set by a donut-list click and stepped on the donut detail
     * page.
     */
    private int     donutIndex      = 0;

    /**
     * Recomputed in init; every hotspot, button and drawing uses this corner as its origin.
     */
    private int bookX, bookY;

    // Vertical layout constants
    private static final int COVER_ENTRY_START  = 68;  // first category button top (absolute offset from bookY)
    /**
     * Cover rows sit at bookY+68, +96 and +124, each 28 high, so the last ends at bookY+152, above
     * the footer divider at bookY+188.
     */
    private static final int COVER_ENTRY_H      = 28;  // height per cover entry
    private static final int LIST_TOP           = 28;  // list content top (absolute offset from bookY)
    /**
     * Rows start at bookY+28 and are 22 high each. The cutoff at bookY+186 fits seven rows (the
     * seventh ends at bookY+182), which matches the longest section.
     */
    private static final int LIST_ROW_H         = 22;  // height per list row
    private static final int DONUT_LIST_TOP     = 25;  // donut 2-col list top
    /**
     * Eight rows of 20 starting at bookY+25 end at bookY+185, just above the footer divider.
     */
    private static final int DONUT_ROW_H        = 20;
    /**
     * Columns are DONUT_COL_W (118) wide plus this gap, so the right column starts at bookX+134
     * and ends at bookX+252, inside the 3 px tan border.
     */
    private static final int DONUT_COL_GAP      = 8;   // gap between the two donut columns

    // ── Constructor ───────────────────────────────────────────────────────────
    public KnowledgeBookScreen() {
        // Passed to Screen as the screen title. renderCover draws the same wording from its own
        // literal, so the two must be changed together.
        super(Component.literal("Minecrafter Mix"));
    }

    /**
     * Returns the icon array for the current section: INGREDIENTS and WEAPONS are matched
     * explicitly, and any other value falls through to the ability icons.
     */
    private ItemStack[] icons() {
        return switch (section) {
            case INGREDIENTS -> INGREDIENT_ICONS;
            case WEAPONS     -> WEAPON_ICONS;
            default          -> ABILITY_ICONS;
        };
    }

    private String[] names() {
        return switch (section) {
            case INGREDIENTS -> INGREDIENT_NAMES;
            case WEAPONS     -> WEAPON_NAMES;
            default          -> ABILITY_NAMES;
        };
    }

    // ── Hotspot — invisible clickable area using a transparent Button ─────────
    private Button hotspot(int x, int y, int w, int h, Runnable action) {
        // The label is empty and the click only forwards to the supplied action. The widget's only
        // job is to catch clicks over an area that the render methods draw themselves.
        Button b = Button.builder(Component.empty(), btn -> action.run())
                .bounds(x, y, w, h).build();
        // Zero alpha hides the button's own background while it still receives clicks; the hover
        // highlight comes from the render methods instead.
        b.setAlpha(0f);
        return b;
    }

    // ── Init ──────────────────────────────────────────────────────────────────
    @Override
    protected void init() {
        // Centres the book. For example, a 480 by 270 scaled screen gives bookX = 110 and bookY =
        // 25; integer division rounds down when the leftover space is odd.
        bookX = (this.width - BOOK_WIDTH)  / 2;
        bookY = (this.height - BOOK_HEIGHT) / 2;
        // Widget positions depend on bookX and bookY, so widgets are rebuilt only after those two
        // values are set.
        rebuildWidgets();
    }

    // ── Rebuild widgets for current view ──────────────────────────────────────
    private void rebuildWidgets() {
        // Removes the previous view's widgets first; otherwise hotspots from an earlier view would
        // stay clickable under the new one.
        clearWidgets();
        // Footer button row at bookY+194. With 18 px buttons it ends at bookY+212, below the
        // divider at bookY+188 and inside the border.
        int btnY = bookY + BOOK_HEIGHT - 26;

        switch (view) {
            case COVER -> {
                // Category hotspots
                Section[] secs = { Section.INGREDIENTS, Section.WEAPONS, Section.ABILITIES };
                // These hotspot rectangles must match the rows that renderCover highlights, so the
                // highlighted row and the clickable row stay the same.
                for (int i = 0; i < 3; i++) {
                    final Section sec = secs[i];
                    int ey = bookY + COVER_ENTRY_START + i * COVER_ENTRY_H;
                    // Spans the page width minus a 6 px margin on each side. A click sets the
                    // section, switches to LIST and rebuilds, so the list hotspots replace these.
                    addRenderableWidget(hotspot(bookX + 6, ey, BOOK_WIDTH - 12, COVER_ENTRY_H, () -> {
                        section = sec;
                        view    = View.LIST;
                        rebuildWidgets();
                    }));
                }
            }

            case LIST -> {
                // Back button
                addRenderableWidget(Button.builder(Component.literal("< Back"), btn -> {
                    view = View.COVER;
                    rebuildWidgets();
                }).bounds(bookX + 8, btnY, 54, 18).build());

                String[] rowNames = names();
                // Uses the same cutoff formula as renderList: a row is added only if it ends by
                // bookY+186. Because both loops use this bound, each drawn row has exactly one
                // hotspot.
                int listBottom = bookY + BOOK_HEIGHT - 34;
                for (int i = 0; i < rowNames.length; i++) {
                    int ry = bookY + LIST_TOP + i * LIST_ROW_H;
                    if (ry + LIST_ROW_H > listBottom) break;
                    final int idx = i;
                    // Ability row 5 leads to the donut list; every other row opens DETAIL for the
                    // stored selectedIndex.
                    final boolean isDonutEntry = section == Section.ABILITIES && idx == 5;
                    addRenderableWidget(hotspot(bookX + 6, ry, BOOK_WIDTH - 12, LIST_ROW_H, () -> {
                        selectedIndex = idx;
                        view = isDonutEntry ? View.DONUT_LIST : View.DETAIL;
                        rebuildWidgets();
                    }));
                }
            }

            case DETAIL -> {
                // Ingredient and weapon detail pages step through their entries with Prev and Next
                // and have no Back button; ability pages go back to the list instead.
                if (section == Section.INGREDIENTS || section == Section.WEAPONS) {
                    // Paginated detail: Prev / Next only
                    int total = icons().length;
                    Button prevBtn = Button.builder(Component.literal("< Prev"), btn -> {
                        selectedIndex--;
                        rebuildWidgets();
                    }).bounds(bookX + 8, btnY, 60, 18).build();
                    // Disabling Prev at index 0 keeps selectedIndex from going negative.
                    prevBtn.active = selectedIndex > 0;
                    addRenderableWidget(prevBtn);

                    Button nextBtn = Button.builder(Component.literal("Next >"), btn -> {
                        selectedIndex++;
                        rebuildWidgets();
                    }).bounds(bookX + BOOK_WIDTH - 68, btnY, 60, 18).build();
                    // For the five weapons, Next becomes inactive at index 4, since 4 < 5 - 1 is
                    // false.
                    nextBtn.active = selectedIndex < total - 1;
                    addRenderableWidget(nextBtn);
                } else {
                    // Ability details use this branch; Back returns to the list without changing
                    // selectedIndex.
                    addRenderableWidget(Button.builder(Component.literal("< Back"), btn -> {
                        view = View.LIST;
                        rebuildWidgets();
                    }).bounds(bookX + 8, btnY, 54, 18).build());
                }
            }

            case DONUT_LIST -> {
                // Back from the donut list goes to the ability LIST view, not to the cover.
                addRenderableWidget(Button.builder(Component.literal("< Back"), btn -> {
                    view = View.LIST;
                    rebuildWidgets();
                }).bounds(bookX + 8, btnY, 54, 18).build());

                // 2-column hotspots
                int colStride = DONUT_COL_W + DONUT_COL_GAP;
                // Lays out i = 0..15 left to right, then down. For example, i = 5 gives col 1 and
                // row 2, so cx = bookX+134 and cy = bookY+65; renderDonutList uses the same
                // formula.
                for (int i = 0; i < 16; i++) {
                    final int idx = i;
                    int col = i % 2, row = i / 2;
                    int cx = bookX + 8 + col * colStride;
                    int cy = bookY + DONUT_LIST_TOP + row * DONUT_ROW_H;
                    addRenderableWidget(hotspot(cx, cy, DONUT_COL_W, DONUT_ROW_H, () -> {
                        donutIndex = idx;
                        view = View.DONUT_DETAIL;
                        rebuildWidgets();
                    }));
                }
            }

            case DONUT_DETAIL -> {
                // Returns to the donut grid without changing donutIndex.
                addRenderableWidget(Button.builder(Component.literal("< List"), btn -> {
                    view = View.DONUT_LIST;
                    rebuildWidgets();
                }).bounds(bookX + 8, btnY, 52, 18).build());

                Button prevBtn = Button.builder(Component.literal("< Prev"), btn -> {
                    donutIndex--;
                    rebuildWidgets();
                }).bounds(bookX + 100, btnY, 60, 18).build();
                // Prev sits at bookX+100 to leave room for the List button. Prev is off at 0 and
                // Next is off at 15, keeping donutIndex inside the 16-entry donut arrays.
                prevBtn.active = donutIndex > 0;
                addRenderableWidget(prevBtn);

                Button nextBtn = Button.builder(Component.literal("Next >"), btn -> {
                    donutIndex++;
                    rebuildWidgets();
                }).bounds(bookX + BOOK_WIDTH - 68, btnY, 60, 18).build();
                nextBtn.active = donutIndex < DONUT_NAMES.length - 1;
                addRenderableWidget(nextBtn);
            }
        }
    }

    // ── Render ────────────────────────────────────────────────────────────────
    @Override
    public void extractRenderState(GuiGraphicsExtractor g, int mouseX, int mouseY, float partialTick) {
        // Covers the whole window with a mostly opaque dark layer before the book is drawn on top.
        g.fill(0, 0, this.width, this.height, 0xC0101010);

        // Book background
        g.fill(bookX, bookY, bookX + BOOK_WIDTH, bookY + BOOK_HEIGHT, COLOR_OUTER);
        // Filling the parchment 3 px inside the tan fill leaves a 3 px border on every side.
        g.fill(bookX + 3, bookY + 3, bookX + BOOK_WIDTH - 3, bookY + BOOK_HEIGHT - 3, COLOR_BG);

        // Screen's own pass draws the widgets, including the invisible hotspots and the real
        // buttons. The view's text, icons and highlights are drawn afterwards, so they appear over
        // them.
        super.extractRenderState(g, mouseX, mouseY, partialTick);

        // Exactly one renderer runs per frame, chosen by the same view value that rebuildWidgets
        // switched on.
        switch (view) {
            case COVER        -> renderCover(g, mouseX, mouseY);
            case LIST         -> renderList(g, mouseX, mouseY);
            case DETAIL       -> renderDetail(g);
            case DONUT_LIST   -> renderDonutList(g, mouseX, mouseY);
            case DONUT_DETAIL -> renderDonutDetail(g);
        }

        // Bottom divider
        g.fill(bookX + 6, bookY + BOOK_HEIGHT - 32, bookX + BOOK_WIDTH - 6, bookY + BOOK_HEIGHT - 31, COLOR_LINE);
    }

    // ── Cover view ────────────────────────────────────────────────────────────
    private void renderCover(GuiGraphicsExtractor g, int mouseX, int mouseY) {
        // Title
        String title = "Minecrafter Mix";
        // Centres the title by subtracting its pixel width from the book width and halving the
        // rest.
        int tx = bookX + (BOOK_WIDTH - font.width(title)) / 2;
        g.text(font, Component.literal(title).withStyle(s -> s.withBold(true).withColor(COLOR_TITLE)),
                tx, bookY + 12, COLOR_TITLE, false);

        // Rule below title
        int sepY = bookY + 12 + font.lineHeight + 4;
        // The rule sits 4 px below the title's line height, and the description lines and second
        // rule are placed relative to it.
        g.fill(bookX + 6, sepY, bookX + BOOK_WIDTH - 6, sepY + 1, COLOR_LINE);

        // Description — two lines centered
        int dy = sepY + 5;
        String line1 = "Incredible relics Forged by Light";
        String line2 = "and How to Get them.";
        g.text(font, Component.literal(line1).withStyle(s -> s.withColor(COLOR_BODY)),
                bookX + (BOOK_WIDTH - font.width(line1)) / 2, dy, COLOR_BODY, false);
        g.text(font, Component.literal(line2).withStyle(s -> s.withColor(COLOR_BODY)),
                bookX + (BOOK_WIDTH - font.width(line2)) / 2, dy + font.lineHeight + 2, COLOR_BODY, false);

        // Rule above categories
        int sep2Y = dy + 2 * (font.lineHeight + 2) + 4;
        // With the default 9 px line height, this rule lands at bookY+56, while the category rows
        // start at the fixed bookY+68. A taller font would move the rule but not the rows.
        g.fill(bookX + 6, sep2Y, bookX + BOOK_WIDTH - 6, sep2Y + 1, COLOR_LINE);

        // Category rows
        String[] labels = { "1.  Ingredients", "2.  Weapon Recipes", "3.  Abilities" };
        ItemStack[] sectionIcons = {
            new ItemStack(ModItems.FLAME_ALLOY),
            new ItemStack(ModItems.GAMBIT),
            new ItemStack(Items.ENDER_EYE),
        };
        // Draws three rows at the same positions as the cover hotspots built in rebuildWidgets.
        for (int i = 0; i < 3; i++) {
            int ey = bookY + COVER_ENTRY_START + i * COVER_ENTRY_H;
            // Hover is computed here from the mouse position, because the transparent hotspot
            // shows no highlight of its own.
            boolean hovered = mouseX >= bookX + 6 && mouseX <= bookX + BOOK_WIDTH - 6
                           && mouseY >= ey && mouseY < ey + COVER_ENTRY_H;
            if (hovered) g.fill(bookX + 6, ey, bookX + BOOK_WIDTH - 6, ey + COVER_ENTRY_H, COLOR_HOVER);

            // Label — vertically centred in entry
            g.text(font, Component.literal(labels[i]).withStyle(s -> s.withBold(true).withColor(COLOR_HEADER)),
                    bookX + 10, ey + (COVER_ENTRY_H - font.lineHeight) / 2, COLOR_HEADER, false);

            // Section icon — small gap after the label's end
            int iconGap = (i == 0) ? 22 : 14;
            // The icon follows the label's measured width, with a 22 px gap after the first label
            // and 14 px after the others.
            int iconX = bookX + 10 + font.width(labels[i]) + iconGap;
            // (28 - 16) / 2 = 6 centres the 16 px item icon vertically in the 28 px row.
            g.item(sectionIcons[i], iconX, ey + (COVER_ENTRY_H - 16) / 2);
        }
    }

    // ── List view ─────────────────────────────────────────────────────────────
    private void renderList(GuiGraphicsExtractor g, int mouseX, int mouseY) {
        // Section header
        String sectionName = switch (section) {
            case INGREDIENTS -> "Ingredients";
            case WEAPONS     -> "Weapon Recipes";
            default          -> "Abilities";
        };
        // The header is centred like the cover title. Its rule at bookY+22 sits just above the
        // first row at bookY+28.
        int hx = bookX + (BOOK_WIDTH - font.width(sectionName)) / 2;
        g.text(font, Component.literal(sectionName).withStyle(s -> s.withBold(true).withColor(COLOR_TITLE)),
                hx, bookY + 10, COLOR_TITLE, false);
        g.fill(bookX + 6, bookY + 22, bookX + BOOK_WIDTH - 6, bookY + 23, COLOR_LINE);

        String[] rowNames = names();
        ItemStack[] rowIcons = icons();

        // Must match listBottom in rebuildWidgets, so each drawn row has one hotspot.
        int listBottom = bookY + BOOK_HEIGHT - 34;

        for (int i = 0; i < rowNames.length; i++) {
            int ry = bookY + LIST_TOP + i * LIST_ROW_H;
            if (ry + LIST_ROW_H > listBottom) break;

            // Separators go between rows, so none is drawn above the first row.
            if (i > 0) g.fill(bookX + 8, ry, bookX + BOOK_WIDTH - 8, ry + 1, COLOR_ROW_SEP);

            boolean hovered = mouseX >= bookX + 6 && mouseX <= bookX + BOOK_WIDTH - 6
                           && mouseY >= ry && mouseY < ry + LIST_ROW_H;
            if (hovered) g.fill(bookX + 6, ry, bookX + BOOK_WIDTH - 6, ry + LIST_ROW_H, COLOR_HOVER);

            // The icon at ry+3 sits inside the 22 px row. The label beside it is centred with (22
            // - lineHeight) / 2.
            g.item(rowIcons[i], bookX + 10, ry + 3);

            // Numbers rows from 1, so the first ingredient reads "1.  Crown".
            String label = (i + 1) + ".  " + rowNames[i];
            g.text(font, Component.literal(label).withStyle(s -> s.withBold(true).withColor(COLOR_HEADER)),
                    bookX + 32, ry + (LIST_ROW_H - font.lineHeight) / 2, COLOR_HEADER, false);
        }

        // No overlapping Back button — it's a real widget created in rebuildWidgets()
    }

    // ── Detail view ───────────────────────────────────────────────────────────
    private void renderDetail(GuiGraphicsExtractor g) {
        // Ingredient detail reads all seven parallel arrays at selectedIndex. An index past the
        // end would throw, which the Prev/Next bounds prevent.
        if (section == Section.INGREDIENTS) {
            renderCraftingDetail(g,
                INGREDIENT_NAMES[selectedIndex],
                INGREDIENT_ICONS[selectedIndex],
                INGREDIENT_LORE[selectedIndex],
                INGREDIENT_RECIPES[selectedIndex],
                INGREDIENT_RESULTS[selectedIndex],
                INGREDIENT_SHAPELESS[selectedIndex],
                INGREDIENT_OBTAIN_LINES[selectedIndex]);
            return;
        }

        if (section == Section.WEAPONS) {
            // Weapons never show the shapeless note or obtain text, so a null recipe (Crucible)
            // falls to the fallback message.
            renderCraftingDetail(g,
                WEAPON_NAMES[selectedIndex],
                WEAPON_ICONS[selectedIndex],
                WEAPON_LORE[selectedIndex],
                WEAPON_RECIPES[selectedIndex],
                WEAPON_RESULTS[selectedIndex],
                false, null);
            return;
        }

        // Abilities detail
        String[] detail = ABILITY_DETAILS[selectedIndex];
        // Ability pages draw the icon at the top right, 26 px in from the edge, with the text
        // running down the left.
        ItemStack icon = ABILITY_ICONS[selectedIndex];
        g.item(icon, bookX + BOOK_WIDTH - 26, bookY + 8);

        int y = bookY + 10;
        boolean firstLine = true;
        for (String line : detail) {
            // Only the first string is the title; it is followed by a rule and 4 px of extra space
            // before the other lines.
            if (firstLine) {
                g.text(font, Component.literal(line).withStyle(s -> s.withBold(true).withColor(COLOR_TITLE)),
                        bookX + 8, y, COLOR_TITLE, false);
                y += font.lineHeight + 3;
                g.fill(bookX + 6, y, bookX + BOOK_WIDTH - 6, y + 1, COLOR_LINE);
                y += 4;
                firstLine = false;
            } else {
                // Unindented, non-empty lines are sub-headings
                boolean isSub = !line.isEmpty() && !line.startsWith(" ") && !line.startsWith("-");
                // For example, "Overheat" and "Roll 8 - Jackpot!" are sub-headings, "  10 kills
                // ->  Fragger II" is body text, and "" prints nothing but still moves y down one
                // line.
                int color = isSub ? COLOR_HEADER : COLOR_BODY;
                MutableComponent text = isSub
                        ? Component.literal(line).withStyle(s -> s.withBold(true).withColor(color))
                        : Component.literal(line).withStyle(s -> s.withColor(color));
                g.text(font, text, bookX + 8, y, color, false);
                // y is never checked against a bound, so each detail entry must be short enough to
                // end above the footer divider at bookY+188.
                y += font.lineHeight + 2;
            }
        }

    }

    // Shared crafting detail renderer for ingredients and weapon recipes.
    private void renderCraftingDetail(GuiGraphicsExtractor g, String name, ItemStack icon, String[] lore,
                                       ItemStack[] recipe, ItemStack result, boolean shapeless,
                                       String[] obtainLines) {
        // Layout flows down from bookY+8, moving y after each block: title, rule, icon and lore,
        // section label, then the grid, obtain text or fallback.
        int y = bookY + 8;

        // Title
        g.text(font, Component.literal(name).withStyle(s -> s.withBold(true).withColor(COLOR_TITLE)),
                bookX + 8, y, COLOR_TITLE, false);
        y += font.lineHeight + 3;
        g.fill(bookX + 6, y, bookX + BOOK_WIDTH - 6, y + 1, COLOR_LINE);
        y += 5;

        // Item icon + lore
        g.item(icon, bookX + 8, y);
        // Lore starts 20 px to the right of the icon's left edge, beside the 16 px icon.
        int loreX = bookX + 28, loreY = y;
        for (String line : lore) {
            g.text(font, Component.literal(line).withStyle(s -> s.withColor(COLOR_BODY)),
                    loreX, loreY, COLOR_BODY, false);
            loreY += font.lineHeight + 2;
        }

        // Move y below icon area
        y = Math.max(loreY, y + 18) + 6;
        // The max just above keeps the label below both the lore and the 16 px icon. Three lore
        // lines at 11 px each end at y+33, which beats y+18, while a single line ends at y+11, so
        // y+18 wins. The label reads "How to Obtain:" only when there is no recipe but obtain text
        // exists; Crucible has neither, so it still gets "Recipe:" above the fallback.
        String sectionLabel = (recipe == null && obtainLines != null) ? "How to Obtain:" : "Recipe:";
        g.text(font, Component.literal(sectionLabel).withStyle(s -> s.withBold(true).withColor(COLOR_HEADER)),
                bookX + 8, y, COLOR_HEADER, false);
        y += font.lineHeight + 4;

        // A recipe takes priority, so obtain lines are ignored for any entry that also has a grid.
        if (recipe != null) {
            // ── 3x3 crafting grid ──────────────────────────────────────────────
            int cellSize = 18;
            // Grid cells are 18 px square: a border fill, an inner fill 1 px in, and the 16 px
            // item drawn 1 px in.
            int gridX = bookX + 8;
            int gridY = y;

            // Draw recipe grid cells
            int borderCol = 0xFF8B6442, innerCol = 0xFFCFAA78;
            for (int row = 0; row < 3; row++) {
                for (int col = 0; col < 3; col++) {
                    int cx = gridX + col * cellSize;
                    int cy = gridY + row * cellSize;
                    g.fill(cx, cy, cx + cellSize, cy + cellSize, borderCol);
                    g.fill(cx + 1, cy + 1, cx + cellSize - 1, cy + cellSize - 1, innerCol);
                    // Slots are read row by row, so index row*3+col maps the array's three printed
                    // rows onto the grid's rows.
                    ItemStack slot = recipe[row * 3 + col];
                    if (slot != null) g.item(slot, cx + 1, cy + 1);
                }
            }

            // Arrow
            int gridH = 3 * cellSize;
            // The arrow starts 8 px to the right of the 54 px grid and is vertically centred on
            // it.
            int arrowX = gridX + gridH + 8;
            int arrowY = gridY + (gridH / 2) - (font.lineHeight / 2);
            g.text(font, Component.literal("->").withStyle(s -> s.withBold(true).withColor(COLOR_HEADER)),
                    arrowX, arrowY, COLOR_HEADER, false);
            int arrowW = font.width("->");

            // Result slot
            int resX = arrowX + arrowW + 8;
            // (54 - 18) / 2 = 18 puts the result slot level with the grid's middle row.
            int resY = gridY + (gridH - cellSize) / 2;
            g.fill(resX, resY, resX + cellSize, resY + cellSize, borderCol);
            g.fill(resX + 1, resY + 1, resX + cellSize - 1, resY + cellSize - 1, innerCol);
            g.item(result, resX + 1, resY + 1);

            // Shapeless note
            if (shapeless) {
                // Printed 4 px below the grid's bottom edge at gridY+54.
                g.text(font, Component.literal("(any order)").withStyle(s -> s.withColor(COLOR_BODY)),
                        bookX + 8, gridY + gridH + 4, COLOR_BODY, false);
            }

        } else if (obtainLines != null) {
            // ── "How to Obtain" ────────────────────────────────────────────────
            for (String line : obtainLines) {
                // An empty string adds half a line height instead of printing text, which leaves a
                // small gap between groups.
                if (line.isEmpty()) {
                    y += font.lineHeight / 2;
                } else {
                    g.text(font, Component.literal(line).withStyle(s -> s.withColor(COLOR_BODY)),
                            bookX + 8, y, COLOR_BODY, false);
                    y += font.lineHeight + 2;
                }
            }
        } else {
            // Fallback for items with no crafting data
            g.text(font, Component.literal("No crafting recipe.").withStyle(s -> s.withColor(COLOR_BODY)),
                    bookX + 8, y, COLOR_BODY, false);
            y += font.lineHeight + 2;
            // Reached when both the recipe and the obtain text are null, as for the Crucible
            // weapon.
            g.text(font, Component.literal("(Obtain via creative / cmd)").withStyle(s -> s.withColor(COLOR_BODY)),
                    bookX + 8, y, COLOR_BODY, false);
        }
    }

    // ── Donut list ────────────────────────────────────────────────────────────
    private static final int DONUT_COL_W = 118;   // width of each donut column

    /**
     * Uses the same cx/cy formula as the donut hotspots; DONUT_COL_W, declared just above, sets
     * both the hover width and the hotspot width.
     */
    private void renderDonutList(GuiGraphicsExtractor g, int mouseX, int mouseY) {
        String header = "Donuts";
        int hx = bookX + (BOOK_WIDTH - font.width(header)) / 2;
        g.text(font, Component.literal(header).withStyle(s -> s.withBold(true).withColor(COLOR_TITLE)),
                hx, bookY + 10, COLOR_TITLE, false);
        g.fill(bookX + 6, bookY + 22, bookX + BOOK_WIDTH - 6, bookY + 23, COLOR_LINE);

        // Vertical column divider
        int divX = bookX + 8 + DONUT_COL_W + 4;
        // The divider at bookX+130 sits in the middle of the 8 px gap between columns and spans
        // all eight rows.
        g.fill(divX, bookY + DONUT_LIST_TOP, divX + 1, bookY + DONUT_LIST_TOP + 8 * DONUT_ROW_H, COLOR_ROW_SEP);

        int colStride = DONUT_COL_W + DONUT_COL_GAP;
        for (int i = 0; i < 16; i++) {
            int col = i % 2, row = i / 2;
            int cx = bookX + 8 + col * colStride;
            int cy = bookY + DONUT_LIST_TOP + row * DONUT_ROW_H;

            // Row separator (left column only)
            if (col == 0 && row > 0)
                g.fill(bookX + 8, cy, bookX + BOOK_WIDTH - 8, cy + 1, COLOR_ROW_SEP);

            // Hover covers a single column cell, matching that cell's hotspot.
            boolean hov = mouseX >= cx && mouseX < cx + DONUT_COL_W && mouseY >= cy && mouseY < cy + DONUT_ROW_H;
            if (hov) g.fill(cx, cy, cx + DONUT_COL_W, cy + DONUT_ROW_H, COLOR_HOVER);

            g.item(DONUT_ICONS[i], cx + 2, cy + 2);

            // Strip " Donut" suffix — icon already identifies the item
            String shortName = DONUT_NAMES[i].replace(" Donut", "");
            // Drops " Donut" from the name, so "Light Gray Donut" becomes "Light Gray", which fits
            // beside the icon at cx+20.
            g.text(font, Component.literal(shortName).withStyle(s -> s.withBold(true).withColor(COLOR_HEADER)),
                    cx + 20, cy + (DONUT_ROW_H - font.lineHeight) / 2, COLOR_HEADER, false);
        }
    }

    /**
     * Reads all four donut arrays at donutIndex, which the list and Prev/Next keep within 0..15.
     */
    private void renderDonutDetail(GuiGraphicsExtractor g) {
        String name      = DONUT_NAMES[donutIndex];
        ItemStack icon  = DONUT_ICONS[donutIndex];
        String effect    = DONUT_EFFECT_NAMES[donutIndex];
        String[] desc    = DONUT_DESCRIPTIONS[donutIndex];

        int y = bookY + 8;
        g.text(font, Component.literal(name).withStyle(s -> s.withBold(true).withColor(COLOR_TITLE)),
                bookX + 8, y, COLOR_TITLE, false);
        y += font.lineHeight + 3;
        g.fill(bookX + 6, y, bookX + BOOK_WIDTH - 6, y + 1, COLOR_LINE);
        y += 5;

        // The icon sits at the left, while the effect name and description start at bookX+28
        // beside it.
        g.item(icon, bookX + 8, y);

        g.text(font, Component.literal(effect).withStyle(s -> s.withBold(true).withColor(COLOR_HEADER)),
                bookX + 28, y, COLOR_HEADER, false);
        y += font.lineHeight + 4;

        for (String line : desc) {
            g.text(font, Component.literal(line).withStyle(s -> s.withColor(COLOR_BODY)),
                    bookX + 28, y, COLOR_BODY, false);
            y += font.lineHeight + 2;
        }

        // Duration note
        y += 4;
        // This line and the next are the same for every donut and are not read from the data
        // arrays; the extra 4 px before them separates them from the description.
        g.text(font, Component.literal("Duration: 90 seconds").withStyle(s -> s.withColor(COLOR_BODY)),
                bookX + 8, y, COLOR_BODY, false);
        y += font.lineHeight + 2;
        g.text(font, Component.literal("(Enchanted donut required)").withStyle(s -> s.withColor(COLOR_BODY)),
                bookX + 8, y, COLOR_BODY, false);

    }

    /**
     * Returning true asks the client to pause a single-player game while the book is open.
     */
    @Override
    public boolean isPauseScreen() { return true; }
}
